/*
 * Collapses a topic's expanded comment list back to its first five entries. It reaches the
 * adapter, row position and holder through the load callback's presenter. It rebinds the comments,
 * hides the collapse control, and posts an EventServiceResultTopic with flag 4614, the row
 * position and the row's new height so a subscriber can react to the size change.
 */
package cn.lanvelio.lyr.business.topic;

import android.view.View;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.business.model.comment.CommentModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail:收起评论点击监听器.
 */
class RetractClickListener implements View.OnClickListener{

    final TopicCommentsLoadCallback loadCallback;
    RetractClickListener(TopicCommentsLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onClick(View view) {
        // The copy is made before clear() because subList is a view backed by the same list; the
        // range needs at least five entries.
        List<CommentModel> comments = new ArrayList<CommentModel>();
        comments
                .addAll(loadCallback.presenter.owner.topics.get(loadCallback.presenter.position).getDiscuss().
                        subList(0 , 5));
        loadCallback.presenter.owner.topics.get(loadCallback.presenter.position).getDiscuss().clear();
        loadCallback.presenter.owner.topics.get(loadCallback.presenter.position).getDiscuss().addAll(comments);
        loadCallback.presenter.owner.bindComments(loadCallback.presenter.holder,
                loadCallback.presenter.position, true);
        loadCallback.presenter.holder.setVisibility(
                R.id.retract_comment_layout, View.GONE);

        int height =
                loadCallback.presenter.holder.getRootView()
                        .getHeight();
        EventServiceResultTopic event =
                new EventServiceResultTopic(4614,loadCallback.presenter.position,height);
        EventBus.getDefault().post(event);
    }
}
