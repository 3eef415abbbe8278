/*
 * Load-more callback for the comment list of the news detail screen; it fetches more comments or
 * stops the loading indicators.
 */
package cn.lanvelio.lyr.business.news;

import cn.lanvelio.lyr.ui.listview.recyclerview.LYRecyclerView;

class LoadMoreListener implements LYRecyclerView.OnLoadMoreListener {
    final NewsDetailFragment fragment;

    LoadMoreListener(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(int dx, int dy, int scrollState) {
        // Loading stops when nextId is -1 or the list holds more than 600 entries; e.g. 601
        // entries end loading even with a valid nextId.
        if (fragment.commentPage.nextId != -1 && fragment.topicList.size() <= 600) {
            fragment.loadComments();
        } else {
            fragment.recyclerView.hideLoading();
            fragment.recyclerView.finishRefresh();
        }
    }
}
