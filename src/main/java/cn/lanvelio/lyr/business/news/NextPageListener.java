/*
 * Load-more callback for the news list: it moves to the next page while one exists, otherwise it
 * stops the loading indicators.
 */
package cn.lanvelio.lyr.business.news;

import cn.lanvelio.lyr.ui.listview.recyclerview.LYRecyclerView;

class NextPageListener implements LYRecyclerView.OnLoadMoreListener {
    final NewsFragment fragment;

    NextPageListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(int dx, int dy, int scrollState) {
        // E.g. on page 3 of 3 nothing is requested; on page 2 of 3 the page becomes 3 and that
        // response is appended.
        if (fragment.filterParams.getPageNum() + 1 <= fragment.totalPages) {
            fragment.filterParams.setPageNum(fragment.filterParams.getPageNum() + 1);
            fragment.loadNews();
        } else {
            fragment.newsList.hideLoading();
            fragment.newsList.finishRefresh();
        }
    }
}
