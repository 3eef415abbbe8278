/*
 * Handles pull-to-refresh on the topic list. Pulling starts only when the list is scrolled to its
 * top. A refresh clears the loading flag, resets pageNum to 1 and reloads, so the page-1 response
 * replaces the whole list instead of appending to it.
 */
package cn.lanvelio.lyr.business.topic.mytopic;

import android.view.View;

import cn.lanvelio.lyr.ui.pulldown_refresh.PullDownRefreshLayout2;
import cn.lanvelio.lyr.ui.pulldown_refresh.ScrollChecker;

class ListRefreshListener extends ScrollChecker {
    final TopicListFragment fragment;

    ListRefreshListener(TopicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canPullDown(PullDownRefreshLayout2 layout, View header, View content) {
        return fragment.topicList.isScrolledToTop();
    }

    @Override
    public void onRefresh(PullDownRefreshLayout2 view) {
        fragment.loading = false;
        fragment.queryParams.setPageNum(1);
        fragment.listLoader.loadMyTopics(fragment.queryParams);
    }
}
