/*
 * Forwards a tap on a comment row to the adapter's item-child listener. It passes the
 * comment_layout id and the comment at the position captured when the row was bound, and does
 * nothing if no listener is set.
 */
package cn.lanvelio.lyr.business.topic.mytopic;

import android.view.View;

import cn.lanvelio.lyr.R;

class CommentClickListener implements View.OnClickListener {
    final TopicDetailFragment.CommentAdapter2 adapter;
    final int position;

    CommentClickListener(TopicDetailFragment.CommentAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemChildClickListener != null) {
            adapter.itemChildClickListener.onItemChildClick(R.id.comment_layout, adapter.getItem(position));
        }
    }
}
