/*
 * Retries a failed course load via loadCourses, which restarts from the first page when the list
 * is empty.
 */
package cn.lanvelio.lyr.business.course;

import android.view.View;

class CourseRetryClickListener implements View.OnClickListener {
    final CourseMainFragment fragment;

    CourseRetryClickListener(CourseMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadCourses();
    }
}
