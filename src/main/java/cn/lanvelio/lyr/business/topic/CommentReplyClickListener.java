/*
 * Handles a tap on a topic row's comment area. With no stored token it opens the login screen and
 * stops; otherwise it asks the adapter's reply listener to open a reply addressed to the topic's
 * author. The request carries the comment_layout id, an "@name" prefill, the row position, the
 * topic id, the author's open id and the row's current height.
 */
package cn.lanvelio.lyr.business.topic;

import android.content.Intent;
import android.view.View;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.app.LyrApplication;
import cn.lanvelio.lyr.login.LoginActivity;
import cn.lanvelio.lyr.ui.listview.recyclerview.CommentHolder;
import cn.lanvelio.lyr.util.StringUtils;

/**
 * Detail:评论回复点击监听器.
 */
class CommentReplyClickListener implements View.OnClickListener {

    final TopicListAdapter owner;
    final CommentHolder holder;
    final int position;

    CommentReplyClickListener(TopicListAdapter owner, CommentHolder holder, int position) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if ( StringUtils.isNullOrEmpty(LyrApplication.getInstance().getToken())) {
            Intent intent = new Intent(owner.context, LoginActivity.class);
            owner.context.startActivity(intent);
            return;
        }
        // With no reply listener set on the adapter, the click does nothing.
        if (owner.loadMoreListener == null) {
            return;
        }
        // Height of the whole row as laid out now, passed on with the reply request.
        int rootViewHeight = holder.getRootView().getHeight();
        owner.loadMoreListener.onLoadMore(R.id.comment_layout, "@" + owner.topics.get(position).getName(), position,
                owner.topics.get(position).getId(), owner.topics.get(position).getUserOpenId(), rootViewHeight);
    }
}
