/*
 * Handles pull-to-refresh on the course detail list, allowing the pull only when the list is
 * scrolled to its top.
 */
package cn.lanvelio.lyr.business.course.detail;

import android.view.View;

import cn.lanvelio.lyr.ui.pulldown_refresh.PullDownRefreshLayout2;
import cn.lanvelio.lyr.ui.pulldown_refresh.ScrollChecker;

class RefreshListener extends ScrollChecker {
    final CourseDetailFragment fragment;

    RefreshListener(CourseDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canPullDown(PullDownRefreshLayout2 frame, View content, View headerView) {
        return fragment.recyclerView.isScrolledToTop();
    }

    @Override
    public void onRefresh(PullDownRefreshLayout2 frame) {
        // Resetting nextId to 0 makes the next page replace topicList rather than append to it.
        fragment.commentPager.nextId = 0;
        fragment.requestDetail();
        fragment.loadComments();
    }
}
