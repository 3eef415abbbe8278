package cn.lanvelio.lyr.business.topic;

import android.view.View;

import cn.lanvelio.lyr.ui.pulldown_refresh.PullDownRefreshLayout2;
import cn.lanvelio.lyr.ui.pulldown_refresh.ScrollChecker;

/**
 * Pull-to-refresh for the feed. A pull starts only when the list is already at its top.
 */
class TopicRefreshListener extends ScrollChecker {
    final TopicMainFragment fragment;

    TopicRefreshListener(TopicMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canPullDown(PullDownRefreshLayout2 layout, View content, View child) {
        return fragment.recyclerView.isScrolledToTop();
    }

    @Override
    public void onRefresh(PullDownRefreshLayout2 layout) {
        // Resetting to 0 makes the response handler clear the list before adding the first page.
        fragment.request.nextId = 0;
        fragment.reloadTopics();
    }
}
