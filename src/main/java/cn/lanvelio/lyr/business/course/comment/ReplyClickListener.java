/*
 * Starts a reply to a topic when its reply button is tapped. A logged-out user is sent to
 * LoginActivity. Otherwise loadMoreListener gets the comment_layout id, an "@name" prefix for the
 * topic author, the position, the topic id, the author's openId and the item's height.
 */
package cn.lanvelio.lyr.business.course.comment;

import android.content.Intent;
import android.view.View;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.app.LyrApplication;
import cn.lanvelio.lyr.login.LoginActivity;
import cn.lanvelio.lyr.ui.listview.recyclerview.CommentHolder;
import cn.lanvelio.lyr.util.StringUtils;

/**
 * 评论添加监听
 */
class ReplyClickListener implements View.OnClickListener {
    final CourseCommentAdapter adapter;
    final CommentHolder holder;
    final int position;

    ReplyClickListener(CourseCommentAdapter adapter, CommentHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils.isNullOrEmpty(LyrApplication.getInstance().getToken())) {
            Intent intent = new Intent(adapter.context, LoginActivity.class);
            adapter.context.startActivity(intent);
            return;
        }
        // With no listener set, a tap by a logged-in user does nothing.
        if (adapter.loadMoreListener != null) {
            // Uses the current laid-out height of the root view, whereas CommentItemClickListener
            // passes the measured height.
            int height = holder.getRootView().getHeight();
            adapter.loadMoreListener.onLoadMore(R.id.comment_layout,
                    "@" + adapter.topics.get(position).getName(), position, adapter.topics.get(position).getId(), adapter.topics.get(position).getUserOpenId(), height);
        }
    }
}
