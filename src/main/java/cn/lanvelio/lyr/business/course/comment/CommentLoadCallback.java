/*
 * Handles the server reply to a load-more-comments request that MoreCommentClickListener starts.
 * On success it parses data.discuss into CommentModel objects. It drops the user's own pending
 * comments that the loaded page already covers, appends the page to the topic's discuss list, and
 * rebinds the list. Above five comments it shows the retract control, which RetractClickListener
 * uses to trim back to five.
 */
package cn.lanvelio.lyr.business.course.comment;

import android.view.View;

import cn.lanvelio.lyr.R;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import cn.lanvelio.lyr.business.model.comment.CommentModel;
import cn.lanvelio.lyr.ui.base.ResponseCallback;

/**
 * 帖子评论相关网络请求回调函数类
 */
class CommentLoadCallback implements ResponseCallback {

    final MoreCommentClickListener owner;

    CommentLoadCallback(MoreCommentClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(JSONObject jsonObject) {

        List<CommentModel> comments = new ArrayList<>();

        try {
            // On a JSONException the list stays empty, and nothing below changes.
            comments = JSON.parseArray(jsonObject.getJSONObject("data").getJSONArray("discuss").toString(), CommentModel.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (comments.size() > 0) {
            if (owner.adapter.topics.get(owner.position).getDiscussSelf().size() > 0) {
                int userCommentSize = owner.adapter.topics.get(owner.position).getDiscussSelf().size();
                // Each pass checks index 0 against the last loaded id, e.g. with own ids 40 and 45
                // and a last id of 50, both are removed in two passes.
                for (int i = 0; i < userCommentSize; i++) {
                    if (owner.adapter.topics.get(owner.position).getDiscussSelf().get(0).getId()
                            <= comments.get(comments.size() - 1).getId()) {
                        owner.adapter.topics.get(owner.position).getDiscussSelf().remove(0);
                    }
                }
            }
            owner.adapter.topics.get(owner.position).getDiscuss().addAll(comments);
            // Five is the collapsed length that RetractClickListener trims back to.
            if (owner.adapter.topics.get(owner.position).getDiscuss().size() > 5) {
                owner.holder.setVisibility(R.id.retract_comment_layout, View.VISIBLE);
                owner.holder.setOnClickListener(R.id.retract_comment_layout, new RetractClickListener(this));
            } else {
                owner.holder.setVisibility(R.id.retract_comment_layout, View.GONE);
            }
            owner.adapter.bindCommentList(owner.holder, owner.position, true);
        }
    }

    /**
     * Failures are ignored, and the list stays as it was.
     */
    @Override
    public void onFailed(int responseCode, String responseString) {

    }
}
