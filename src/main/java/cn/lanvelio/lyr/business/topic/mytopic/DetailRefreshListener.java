/*
 * Drives pull-to-refresh on the topic detail list. Pulling is allowed only when the list is
 * scrolled to its top. A refresh sets the fragment's refreshing flag before reloading the topic,
 * so the TopicMain handler skips its showLoading call.
 */
package cn.lanvelio.lyr.business.topic.mytopic;

import android.view.View;

import cn.lanvelio.lyr.ui.pulldown_refresh.PullDownRefreshLayout2;
import cn.lanvelio.lyr.ui.pulldown_refresh.ScrollChecker;

class DetailRefreshListener extends ScrollChecker {
    final TopicDetailFragment fragment;

    DetailRefreshListener(TopicDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canPullDown(PullDownRefreshLayout2 layout, View header, View content) {
        return fragment.topicList.isScrolledToTop();
    }

    @Override
    public void onRefresh(PullDownRefreshLayout2 view) {
        fragment.refreshing = true;
        fragment.loadTopic();
    }
}
