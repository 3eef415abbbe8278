/*
 * Loads the next page of sub-comments for one topic when its more-comment control is tapped. It
 * first spins the more-comment icon for one second. Then, only if a network is available, it
 * builds a lyr.topic.listDisscuss request from the topic id and the page size. When comments are
 * already loaded, it also adds a nextId cursor taken from the last one. The request is sent with a
 * ResponseFilterCallback parser and a TopicCommentsLoadCallback, and that callback's onStart runs
 * just before sending.
 */
package cn.lanvelio.lyr.business.topic;

import android.view.View;
import android.view.animation.RotateAnimation;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.business.model.comment.CommentModel;
import cn.lanvelio.lyr.net.ApiRequest;
import cn.lanvelio.lyr.net.HttpRequestManager;
import cn.lanvelio.lyr.net.StringResult;
import cn.lanvelio.lyr.ui.base.ResponseCallback;
import cn.lanvelio.lyr.ui.listview.recyclerview.CommentHolder;
import cn.lanvelio.lyr.util.NetworkUtil;

import java.util.ArrayList;

class MoreCommentClickListener implements View.OnClickListener {
    final TopicListAdapter owner;
    final int position;
    final CommentHolder holder;

    MoreCommentClickListener(TopicListAdapter owner, int position, CommentHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        PageBeanTopicList moreComment = new PageBeanTopicList();
        moreComment.type = position;
        final ArrayList<CommentModel> discussions = owner.topics.get(position).getDiscuss();
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so with 0.5/0.5 the icon turns a full 360
        // degrees about its own centre.
        RotateAnimation animation = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
        animation.setDuration(1000L);
        holder.startAnimation(R.id.more_comment_icon, animation);
        //查询是否有网络
        if (NetworkUtil.isNetworkAvailable()) {
            ApiRequest request = new ApiRequest("lyr.topic.listDisscuss");
            // With no comments loaded yet there is no last id to page from, so the first page is
            // requested without nextId.
            if (owner.topics.get(position).getDiscuss().size() == 0) {
                request.params.put("pageSize", moreComment.pageSize)
                        .put("topicId", owner.topics.get(position).getId());
            } else {
                // The last held comment's id is the cursor; for example, with loaded ids 10, 11,
                // 12 the request sends nextId 12.
                request.params.put("topicId", owner.topics.get(position).getId())
                        .put("pageSize", moreComment.pageSize)
                        .put("nextId", discussions.get(discussions.size() - 1).getId());
            }
            request.params.build();
            StringResult response = new StringResult(new ResponseFilterCallback(this));
            TopicCommentsLoadCallback callback = new TopicCommentsLoadCallback(this);
            ResponseCallback responseCallback = callback;
            responseCallback.onStart();
            new HttpRequestManager().sendService(request, response, callback);
        }
    }
}
