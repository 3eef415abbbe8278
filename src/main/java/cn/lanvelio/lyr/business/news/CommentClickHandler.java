/*
 * Handles a tap on a comment row in the news detail screen. Users without a stored token are sent
 * to the login screen. Otherwise it writes the reply target into the NewsDetailFragment's fields,
 * focuses the comment box, opens the soft keyboard and registers FocusOnLayoutListener to keep
 * focus there after later layouts.
 */
package cn.lanvelio.lyr.business.news;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.app.LyrApplication;
import cn.lanvelio.lyr.login.LoginActivity;
import cn.lanvelio.lyr.ui.listview.recyclerview.BaseRecyclerAdapter2;
import cn.lanvelio.lyr.util.StringUtils;

class CommentClickHandler implements BaseRecyclerAdapter2.OnLoadMoreListener<String> {
    final NewsDetailFragment fragment;

    CommentClickHandler(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int section, String label, int position, long discussId, String replyName, int replyId) {
        // The input is cleared first so text typed for an earlier target is not carried over to
        // this one.
        fragment.clearCommentInput();
        if (StringUtils.isNullOrEmpty(LyrApplication.getInstance().getToken())) {
            Intent intent = new Intent(fragment.getContext(), LoginActivity.class);
            fragment.getContext().startActivity(intent);
        } else {
            fragment.showVerifyDialog();
            // If the label minus its first character equals the name of the topic at this
            // position, the visible reply name is blanked but the hint keeps the label; e.g. label
            // "@Ann" with topic name "Ann" gives replyToName "" and pendingReplyName "@Ann", while
            // "@Bob" sets both to "@Bob".
            if (!StringUtils.isNullOrEmpty(label) && label.substring(1, label.length()).equals(fragment.topicList.get(position).getName())) {
                fragment.replyToName = "";
                fragment.pendingReplyName = label;
            } else if (!StringUtils.isNullOrEmpty(label)) {
                fragment.replyToName = label;
                fragment.pendingReplyName = label;
            } else {
                fragment.replyToName = "";
                fragment.pendingReplyName = "";
            }
            if (!StringUtils.isNullOrEmpty(replyName)) {
                fragment.defaultReplyTo = replyName;
            } else {
                fragment.defaultReplyTo = "";
            }
            // The tapped row, its discussion id and replyMode 1 are left on the fragment for its
            // own send logic to read.
            fragment.selectedPosition = position;
            fragment.replyId = discussId;
            fragment.replyMode = 1;
            fragment.commentEdit.requestFocus();
            fragment.inputMethodManager = (InputMethodManager) fragment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput shows the keyboard when it is hidden; the focus calls around it keep
            // the caret in commentEdit once the keyboard has appeared.
            fragment.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            fragment.commentEdit.requestFocus();
            fragment.commentEdit.findFocus();
            fragment.commentEdit.requestFocusFromTouch();
            fragment.commentEdit.setHint(fragment.pendingReplyName);
            // The keyboard resizes the layout, so focus is requested again on each global layout
            // of the view tree.
            fragment.stateView.findView(R.id.edit_comment).getViewTreeObserver().addOnGlobalLayoutListener(new FocusOnLayoutListener(this));
        }
    }
}
