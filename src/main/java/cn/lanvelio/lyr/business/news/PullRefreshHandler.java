/*
 * Pull-down refresh for the news detail screen: allowed only when the comment list is scrolled to
 * its top, it requests the article again and restarts the comment list.
 */
package cn.lanvelio.lyr.business.news;

import android.view.View;

import cn.lanvelio.lyr.ui.pulldown_refresh.PullDownRefreshLayout2;
import cn.lanvelio.lyr.ui.pulldown_refresh.ScrollChecker;

class PullRefreshHandler extends ScrollChecker {
    final NewsDetailFragment fragment;

    PullRefreshHandler(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canPullDown(PullDownRefreshLayout2 parent, View content, View header) {
        return fragment.recyclerView.isScrolledToTop();
    }

    @Override
    public void onRefresh(PullDownRefreshLayout2 view) {
        // nextId is reset to 0 before loading so comments are fetched from the start, and
        // LoadMoreListener no longer sees -1 from an earlier last page.
        fragment.commentPage.nextId = 0;
        fragment.requestNewsDetail();
        fragment.loadComments();
    }
}
