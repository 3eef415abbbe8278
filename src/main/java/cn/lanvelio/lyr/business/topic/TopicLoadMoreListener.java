/*
 * Loads the next page when the list scrolls to its end, as long as nextId is not -1 and at most
 * 600 topics are held; otherwise it stops the loading and refresh indicators.
 */
package cn.lanvelio.lyr.business.topic;

import cn.lanvelio.lyr.ui.listview.recyclerview.LYRecyclerView;

class TopicLoadMoreListener implements LYRecyclerView.OnLoadMoreListener {
    final TopicMainFragment fragment;

    TopicLoadMoreListener(TopicMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(int dx, int dy, int scrollOfNextPage) {
        if (fragment.request.nextId != -1 && fragment.topics.size() <= 600) {
            fragment.reloadTopics();
        } else {
            fragment.recyclerView.hideLoading();
            fragment.recyclerView.finishRefresh();
        }
    }
}
