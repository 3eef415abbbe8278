package cn.lanvelio.lyr.business.topic;

import android.view.View;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.app.LyrApplication;
import cn.lanvelio.lyr.business.common.commentList.CommentListView;
import cn.lanvelio.lyr.business.model.UserInfo;
import cn.lanvelio.lyr.business.model.comment.CommentModel;
import cn.lanvelio.lyr.util.StringUtils;

import java.util.ArrayList;

/**
 * Detail:评论条目点击监听器.
 */
class CommentItemClickListener implements CommentListView.OnItemClickListener {

    final TopicListAdapter owner;
    final ArrayList comments;
    final int position;
    final long topicId;
    final View itemView;

    /**
     * Keeps the row's comment list, position, topic id and view for when an entry is tapped.
     */
    CommentItemClickListener(TopicListAdapter owner, ArrayList comments, int position, long topicId, View itemView) {//传入条目内容 位置 话题Id
        this.owner = owner;
        this.comments = comments;
        this.position = position;
        this.topicId = topicId;
        this.itemView = itemView;
    }

    @Override
    public void onItemClick(int index) {
        // A comment counts as the user's own if its name matches the user's name or the masked
        // mobile. For example, 12345678901 becomes 123****8901 (the first 3 digits and digits
        // 7–10). isPhoneNumber is checked before the substrings are taken.
        final UserInfo userInfo = LyrApplication.getInstance().getUserInfo();
        if (((CommentModel) comments.get(index)).getName()
                .equals(userInfo.getName())
                || (StringUtils.isPhoneNumber(userInfo.getMobile()) && ((CommentModel) comments
                .get(index)).getName()
                .equals(
                        userInfo.getMobile().substring(0, 3) + "****"
                                + userInfo.getMobile().substring(7, 11)))) {
            //自己 评论
            owner.loadMoreListener.onLoadMore(R.id.topic_comment_item, "", position, topicId,((CommentModel) comments
                    .get(index)).getUserOpenId(),itemView.getMeasuredHeight());
        } else {
            // Another user's comment prefills "@name". Both branches pass that comment's author
            // open id and the tapped row's measured height.
            owner.loadMoreListener.onLoadMore(R.id.topic_comment_item, "@" + ((CommentModel) comments
                    .get(index)).getName(), position, topicId, ((CommentModel) comments
                    .get(index)).getUserOpenId(),itemView.getMeasuredHeight());
            //回复别人的评论
        }
    }
}
