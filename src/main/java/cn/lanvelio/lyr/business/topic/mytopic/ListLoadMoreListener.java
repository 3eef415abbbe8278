/*
 * Requests the next page on scroll-to-end while pages remain. With totalPages 3 and pageNum 2 it
 * asks for page 3; at pageNum 3 it only hides the loading view and ends the refresh. totalPages
 * stays 0 until a successful response sets it.
 */
package cn.lanvelio.lyr.business.topic.mytopic;

import cn.lanvelio.lyr.ui.listview.recyclerview.LYRecyclerView;

class ListLoadMoreListener implements LYRecyclerView.OnLoadMoreListener {
    final TopicListFragment fragment;

    ListLoadMoreListener(TopicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(int lastItemPosition, int state, int total) {
        if (fragment.totalPages > fragment.queryParams.getPageNum()) {
            fragment.queryParams.setPageNum(fragment.queryParams.getPageNum() + 1);
            fragment.listLoader.loadMyTopics(fragment.queryParams);
        } else {
            fragment.topicList.hideLoading();
            fragment.topicList.finishRefresh();
        }
    }
}
