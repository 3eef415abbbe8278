/*
 * Receives the next page of a topic's comments after a "more comments" tap and merges it into the
 * row held by the MoreCommentClickListener presenter. Parsed comments are appended to the topic's
 * discuss list, and the user's own comments already covered by the page are dropped from
 * discussSelf. Once more than five comments are present, the collapse control is shown, and the
 * row is then rebound.
 */
package cn.lanvelio.lyr.business.topic;

import android.view.View;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.business.model.comment.CommentModel;
import cn.lanvelio.lyr.ui.base.ResponseCallback;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail:加载更多评论.
 */
class TopicCommentsLoadCallback implements ResponseCallback {

    final MoreCommentClickListener presenter;

    TopicCommentsLoadCallback(MoreCommentClickListener presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(JSONObject responseJSON) {
        List<CommentModel> comments = new ArrayList<>();
        try {
            // A missing data object or discuss array throws before the assignment, which leaves
            // the list empty, so nothing below runs.
            JSONObject jsonObject = responseJSON.getJSONObject("data");
             comments =
                    JSON.parseArray(jsonObject.getJSONArray("discuss").toString(), CommentModel.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (comments.size() > 0) {
            //去掉已包含在加载结果中的自己的评论
            if (presenter.owner.topics.get(presenter.position).getDiscussSelf().size() > 0) {
                // Each pass checks the head of discussSelf and removes it while its id is no
                // greater than the page's last id. For example, own ids 40 and 55 with a last id
                // of 50 remove 40, then keep 55. The pass count is fixed at the starting size, so
                // the list never runs empty during a read.
                int listsize = presenter.owner.topics.get(presenter.position).getDiscussSelf().size();
                for (int i = 0; i < listsize; i++) {
                    if (presenter.owner.topics.get(presenter.position).getDiscussSelf().get(0)
                            .getId() <= comments.get(comments.size()-1).getId()) {
                        presenter.owner.topics.get(presenter.position).getDiscussSelf().remove(0);
                    }
                }
            }
            presenter.owner.topics.get(presenter.position).getDiscuss().addAll(comments);

            // More than five entries, e.g. five shown plus a new page, makes the list collapsible
            // back to five through RetractClickListener.
            if (presenter.owner.topics.get(presenter.position).getDiscuss().size() > 5) {
                //收起评论的控件加载显示
                presenter.holder.setVisibility(R.id.retract_comment_layout, View.VISIBLE);
                presenter.holder.setOnClickListener(R.id.retract_comment_layout,new RetractClickListener(this));
            } else {
                //收起评论的控件加载隐藏
                presenter.holder.setVisibility(R.id.retract_comment_layout, View.GONE);
            }
            presenter.owner.bindComments(presenter.holder, presenter.position, true);
        }
    }

    @Override
    public void onFailed(int resCode, String error) {

    }
}
