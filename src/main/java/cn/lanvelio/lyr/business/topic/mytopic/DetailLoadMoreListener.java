/*
 * Pages through a topic's comments by cursor. On load-more it sets the id of the last loaded
 * comment as the presenter's next id and requests more discussion; with no comments loaded yet it
 * does nothing.
 */
package cn.lanvelio.lyr.business.topic.mytopic;

import cn.lanvelio.lyr.ui.listview.recyclerview.LYRecyclerView;

class DetailLoadMoreListener implements LYRecyclerView.OnLoadMoreListener {
    final TopicDetailFragment fragment;

    DetailLoadMoreListener(TopicDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(int lastItemPosition, int state, int total) {
        if (fragment.comments.size() > 0) {
            fragment.presenter.setNextId(fragment.comments.get(fragment.comments.size() - 1).getId());
            new TopicActionCallback(2).listTopicDiscuss(fragment.presenter);
        }
    }
}
