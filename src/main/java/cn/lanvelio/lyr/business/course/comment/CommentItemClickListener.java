/*
 * Handles a tap on one reply in a topic's reply list by asking the adapter's loadMoreListener to
 * open reply input for topic_comment_item. It first checks whether the tapped reply belongs to the
 * current user, matching either the stored name or a masked mobile number. It pre-fills "@name"
 * only when the reply is someone else's.
 */
package cn.lanvelio.lyr.business.course.comment;

import android.view.View;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.app.LyrApplication;
import cn.lanvelio.lyr.business.common.commentList.CommentListView;
import cn.lanvelio.lyr.business.model.UserInfo;
import cn.lanvelio.lyr.business.model.comment.CommentModel;
import cn.lanvelio.lyr.util.StringUtils;

import java.util.ArrayList;

/**
 * 回复列表监听
 */
class CommentItemClickListener implements CommentListView.OnItemClickListener {
    final CourseCommentAdapter adapter;
    /**
     * Raw list indexed by the which passed to onItemClick; each element is cast to CommentModel.
     */
    final ArrayList comments;
    final int position;
    final long topicId;
    final View itemView;

    CommentItemClickListener(CourseCommentAdapter adapter, ArrayList comments, int position, long topicId, View itemView) {
        this.adapter = adapter;
        this.comments = comments;
        this.position = position;
        this.topicId = topicId;
        this.itemView = itemView;
    }

    @Override
    public void onItemClick(int which) {
        // The mobile test runs only when isPhoneNumber accepts it, and it compares against the
        // number with characters 3 to 6 masked, e.g. 13812345678 gives 138****5678.
        UserInfo user = LyrApplication.getInstance().getUserInfo();
        //评论者的name是自己
        if (((CommentModel) comments.get(which)).getName().equals(user.getName())
                ||
                (StringUtils.isPhoneNumber(user.getMobile())
                        && ((CommentModel) comments.get(which)).getName().equals(user.getMobile().substring(0, 3) + "****" + user.getMobile().substring(7, 11)))) {
            // For the user's own reply the prefix is empty, so no @mention is pre-filled, but the
            // commenter's openId is still sent.
            adapter.loadMoreListener.onLoadMore(R.id.topic_comment_item, "",
                    position, topicId, ((CommentModel) comments.get(which)).getUserOpenId(), itemView.getMeasuredHeight());
        } else {
            //评论者是他人
            adapter.loadMoreListener.onLoadMore(R.id.topic_comment_item,
                    "@" + ((CommentModel) comments.get(which)).getName(), position, topicId, ((CommentModel) comments.get(which)).getUserOpenId(), itemView.getMeasuredHeight());
        }
    }
}
