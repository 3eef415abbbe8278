package cn.lanvelio.lyr.business.topic;

import android.view.View;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.ui.listview.recyclerview.CommentHolder;

/**
 * Detail:话题列表下箭头按钮监听器.
 */
class DownArrowClickListener implements View.OnClickListener {

    final TopicListAdapter owner;
    final CommentHolder holder;

    /**
     * Holds the adapter and row holder so the click can reach the row's down-arrow view.
     */
    DownArrowClickListener(TopicListAdapter owner, CommentHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    /**
     * The row's down-arrow view is passed, not the clicked view.
     */
    @Override
    public void onClick(View view) {
        owner.showDownArrow(holder.findView( R.id.topic_list_down_arrow));
    }
}
