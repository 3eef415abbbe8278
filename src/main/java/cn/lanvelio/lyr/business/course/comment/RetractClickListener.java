/*
 * Collapses an expanded comment list back to its first five comments and hides the retract
 * control.
 */
package cn.lanvelio.lyr.business.course.comment;

import android.view.View;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.business.model.comment.CommentModel;

import java.util.ArrayList;

class RetractClickListener implements View.OnClickListener {

    final CommentLoadCallback loader;

    RetractClickListener(CommentLoadCallback loader) {
        this.loader = loader;
    }

    @Override
    public void onClick(View v) {
        ArrayList<CommentModel> temp = new ArrayList<CommentModel>();
        // Copies the first five into a new list before clear(), because a subList view of the list
        // cannot be read once the list is cleared; this needs at least five comments.
        temp.addAll(loader.owner.adapter.topics.get(loader.owner.position).getDiscuss().subList(0, 5));
        loader.owner.adapter.topics.get(loader.owner.position).getDiscuss().clear();
        loader.owner.adapter.topics.get(loader.owner.position).getDiscuss().addAll(temp);
        // Rebinds through the same adapter call that CommentLoadCallback uses after loading.
        loader.owner.adapter.bindCommentList(loader.owner.holder, loader.owner.position, true);
        loader.owner.holder.setVisibility(R.id.retract_comment_layout, View.GONE);
    }
}
