/*
 * Opens a detail screen for a clicked topic. It adds a TopicDetailFragment, built from the topic's
 * id and the flag true, to the list fragment's manager on the back stack under the tag
 * TopicFragmentDetail.
 */
package cn.lanvelio.lyr.business.topic.mytopic;

import cn.lanvelio.lyr.business.model.center.TopicModel;
import cn.lanvelio.lyr.ui.base.FragmentUtils;
import cn.lanvelio.lyr.ui.listview.recyclerview.BaseRecyclerAdapter2;

class TopicDetailClickListener implements BaseRecyclerAdapter2.OnItemChildClickListener<TopicModel> {
    final TopicListFragment fragment;

    TopicDetailClickListener(TopicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(int viewId, TopicModel item) {
        FragmentUtils.addFragmentWithBackStack(fragment.getFragmentManager(), TopicDetailFragment.newInstance(item
                .getId(), true), "TopicFragmentDetail");
    }
}
