/*
 * Handles a tap on a topic's more-comments row. It spins the row's icon once and, when a network
 * is available, requests another batch of that topic's comments from the lyr.topic.listDisscuss
 * service. The batch is anchored on the id of the last comment already in the topic's discuss
 * list, or starts from the beginning when that list is empty. The response goes through
 * AcceptAllResponseValidator and CommentLoadCallback, which are both built with this listener and
 * so can reach its adapter, row position and holder.
 */
package cn.lanvelio.lyr.business.course.comment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.business.course.CourseResultHandler;
import cn.lanvelio.lyr.business.model.comment.CommentModel;
import cn.lanvelio.lyr.net.ApiRequest;
import cn.lanvelio.lyr.net.HttpRequestManager;
import cn.lanvelio.lyr.net.StringResult;
import cn.lanvelio.lyr.ui.base.ResponseCallback;
import cn.lanvelio.lyr.ui.listview.recyclerview.CommentHolder;
import cn.lanvelio.lyr.util.NetworkUtil;

import java.util.ArrayList;

/**
 * Description：点击更多评论
 */

class MoreCommentClickListener implements View.OnClickListener {
    final CourseCommentAdapter adapter;
    final int position;
    final CommentHolder holder;
    MoreCommentClickListener(CourseCommentAdapter adapter,int position, CommentHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        CourseResultHandler handler = new CourseResultHandler(4365);
        CommentListParams pageBeanMoreComment = new CommentListParams();
        pageBeanMoreComment.offset = position;
        // Same list object the topic holds, so its last element is the newest loaded server
        // comment.
        ArrayList<CommentModel> childList =  adapter.topics.get(position).getDiscuss();
        final RotateAnimation animation = new RotateAnimation(0F,
                360F, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        // One full turn about the icon's centre over one second. The animation runs even when
        // there is no network.
        animation.setDuration(1000);
        holder.startAnimation(R.id.more_comment_icon, animation);
        if(NetworkUtil.isNetworkAvailable()) {
            ApiRequest request = new ApiRequest("lyr.topic.listDisscuss");
            //更新数据
            if( adapter.topics.get(position).getDiscuss().size() == 0 ) {
                request.params
                        .put("pageSize",pageBeanMoreComment.pageSize)
                        .put("topicId", adapter.topics.get(position).getId());
            } else {
                request.params
                        .put("topicId", adapter.topics.get(position).getId())
                        .put("pageSize",pageBeanMoreComment.pageSize)
                        .put("nextId",childList.get(childList.size()-1).getId());
            }
            request.params.build();
            StringResult result = new StringResult(new AcceptAllResponseValidator(this));
            ResponseCallback callback = new CommentLoadCallback(this);
            // The callback's onStart is called here, before the request is sent.
            callback.onStart();

            // A new manager is created for each tap.
            HttpRequestManager mRequestManager = new HttpRequestManager();
            mRequestManager.sendService(request, result, callback);
        }
    }
}
