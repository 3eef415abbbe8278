/*
 * Pull-to-refresh rules for the message list: a pull may start only when the list is scrolled to
 * the top, and a refresh reloads page 1.
 */
package cn.lanvelio.lyr.business.center.message;

import android.view.View;

import cn.lanvelio.lyr.ui.pulldown_refresh.PullDownRefreshLayout2;
import cn.lanvelio.lyr.ui.pulldown_refresh.ScrollChecker;

class MessageRefreshListener extends ScrollChecker {
    final MessageListFragment fragment;

    MessageRefreshListener(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canPullDown(PullDownRefreshLayout2 parent, View pullDownHeader, View target) {
        return fragment.recyclerView.isScrolledToTop();
    }

    @Override
    public void onRefresh(PullDownRefreshLayout2 parent) {
        // loadingMore is set before the request, so its ret 4 event does not cover the pull header
        // with the central loading view. Page 1 makes the success handler replace the list.
        fragment.loadingMore = true;
        fragment.pageParams.setPageNum(1);
        fragment.loader.loadMessages(fragment.pageParams);
    }
}
