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
    final int position;

    /**
     * Holds the adapter, row holder and row position so the click can reach the row's down-arrow
     * view and the report can name the row's topic.
     */
    DownArrowClickListener(TopicListAdapter owner, CommentHolder holder, int position) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    /**
     * The row's down-arrow view is passed, not the clicked view.
     */
    @Override
    public void onClick(View view) {
        owner.position = position;
        owner.showReportMenu(holder.findView( R.id.topic_list_down_arrow));
    }
}
