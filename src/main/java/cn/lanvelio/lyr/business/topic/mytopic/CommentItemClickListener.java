/*
 * Turns a tapped comment into a reply target. It stores the author's name and open id on the
 * fragment, where sendComment later reads them, then shows "@name" as the input hint, toggles the
 * soft keyboard and focuses the comment box.
 */
package cn.lanvelio.lyr.business.topic.mytopic;

import android.view.inputmethod.InputMethodManager;

import cn.lanvelio.lyr.business.model.comment.CommentModel;
import cn.lanvelio.lyr.ui.listview.recyclerview.BaseRecyclerAdapter2;

class CommentItemClickListener implements BaseRecyclerAdapter2.OnItemChildClickListener<CommentModel> {
    final TopicDetailFragment fragment;

    CommentItemClickListener(TopicDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(int viewId, CommentModel comment) {
        // The verify dialog is shown before any reply state is set, just as the fragment's own
        // comment_layout click does.
        fragment.showVerifyDialog();
        fragment.commentEdit.setHint("@" + comment.getName());
        fragment.toName = comment.getName();
        fragment.toUserOpenId = comment.getUserOpenId();
        fragment.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        fragment.commentEdit.requestFocus();
    }
}
