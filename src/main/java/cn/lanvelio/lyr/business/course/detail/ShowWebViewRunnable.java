/*
 * Makes the comment list visible; it is posted with a delay after the WebView's first page finish
 * reveals the header views.
 */
package cn.lanvelio.lyr.business.course.detail;

import android.view.View;

/**
 * 网页加载完成后延迟显示RecyclerView
 */
class ShowWebViewRunnable implements  Runnable {
    final CourseDetailFragment fragment;

    ShowWebViewRunnable(CourseDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.recyclerView.setVisibility(View.VISIBLE);
    }
}
