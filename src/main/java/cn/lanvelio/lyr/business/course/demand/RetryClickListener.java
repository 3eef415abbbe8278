/*
 * Retry tap handler: reruns the fragment's loadRelatedCourses, which checks the network and the
 * item count again.
 */
package cn.lanvelio.lyr.business.course.demand;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final RelevantCourseFragment fragment;

    RetryClickListener(RelevantCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadRelatedCourses();
    }
}
