/*
 * Makes the comment list visible; it is posted with a delay after the list result reveals the
 * header views.
 */
package cn.lanvelio.lyr.business.course.detail;

import android.view.View;

/**
 * 延迟显示RecyclerView
 */
class ShowRecyclerRunnable implements  Runnable {
    final CourseDetailFragment fragment;

    ShowRecyclerRunnable(CourseDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.recyclerView.setVisibility(View.VISIBLE);
    }
}
