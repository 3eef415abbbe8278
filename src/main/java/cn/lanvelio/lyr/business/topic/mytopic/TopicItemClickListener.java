/*
 * Passes a row click on to the adapter's child-click listener, along with the topic_item id and
 * the topic captured when the row was bound.
 */
package cn.lanvelio.lyr.business.topic.mytopic;

import android.view.View;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.business.model.center.TopicModel;

class TopicItemClickListener implements View.OnClickListener {
    final TopicAdapter adapter;
    final TopicModel topic;

    TopicItemClickListener(TopicAdapter adapter, TopicModel topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped while no listener is set.
        if (adapter.itemChildClickListener != null) {
            adapter.itemChildClickListener.onItemChildClick(R.id.topic_item, topic);
        }
    }
}
