/*
 * Retries from onVisibleAgain's no-network message by calling the course loader directly, so
 * nextId and the filter groups stay untouched.
 */
package cn.lanvelio.lyr.business.course;

import android.view.View;

class LatestLoadClickListener implements View.OnClickListener {
    final CourseMainFragment fragment;

    LatestLoadClickListener(CourseMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.latestLoader.loadCourseList(fragment.params);
    }
}
