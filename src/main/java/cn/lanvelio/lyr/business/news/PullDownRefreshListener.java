/*
 * Pull-down refresh for the news list: the pull is allowed only when the list is scrolled to its
 * top, and it reloads from the first page with the current filters.
 */
package cn.lanvelio.lyr.business.news;

import android.view.View;

import cn.lanvelio.lyr.ui.pulldown_refresh.PullDownRefreshLayout2;
import cn.lanvelio.lyr.ui.pulldown_refresh.ScrollChecker;

class PullDownRefreshListener extends ScrollChecker {
    final NewsFragment fragment;

    PullDownRefreshListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canPullDown(PullDownRefreshLayout2 parent, View content, View header) {
        return fragment.newsList.isScrolledToTop();
    }

    @Override
    public void onRefresh(PullDownRefreshLayout2 view) {
        // Page 1 makes onEventMainThread replace the list instead of appending to it.
        fragment.filterParams.setPageNum(1);
        fragment.loadNews();
    }
}
