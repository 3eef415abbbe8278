/*
 * Pull-to-refresh hooks for the topic list. Pulling is allowed only while the list is scrolled to
 * its top, and a refresh resets the cursor and reloads.
 */
package cn.lanvelio.lyr.business.course.comment;

import android.view.View;

import cn.lanvelio.lyr.ui.pulldown_refresh.PullDownRefreshLayout2;
import cn.lanvelio.lyr.ui.pulldown_refresh.ScrollChecker;

/**
 * Description：刷新事件监听
 */

class RefreshListener extends ScrollChecker {
    final CourseCommentFragment fragment;
    RefreshListener(CourseCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canPullDown(PullDownRefreshLayout2 pullDownRefreshLayout2, View recyclerView, View refreshLayout) {
        return fragment.recyclerView.isScrolledToTop();
    }

    @Override
    public void onRefresh(PullDownRefreshLayout2 pullDownRefreshLayout2) {
        // Resetting nextId to 0 makes the success handler clear the old topics before adding the
        // first page.
        fragment.pageBean2.nextId = 0;
        fragment.loadComments();
    }
}
