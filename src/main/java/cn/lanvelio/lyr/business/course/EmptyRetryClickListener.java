/*
 * Used on lazyLoad's no-network message. A click runs loadCourses, which also requests filters if
 * none are held.
 */
package cn.lanvelio.lyr.business.course;

import android.view.View;

class EmptyRetryClickListener implements View.OnClickListener {
    final CourseMainFragment fragment;

    EmptyRetryClickListener(CourseMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadCourses();
    }
}
