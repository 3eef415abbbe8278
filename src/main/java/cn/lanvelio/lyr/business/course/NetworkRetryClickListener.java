/*
 * Reloads through loadCourses when the empty-result message is clicked; with no courses held, this
 * restarts from the first page.
 */
package cn.lanvelio.lyr.business.course;

import android.view.View;

class NetworkRetryClickListener implements View.OnClickListener {
    final CourseMainFragment fragment;

    NetworkRetryClickListener(CourseMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadCourses();
    }
}
