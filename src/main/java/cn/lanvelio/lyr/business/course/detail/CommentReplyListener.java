/*
 * Handles a tap on a comment or reply row in the course detail list. After clearing the input, it
 * sends a logged-out user to the login screen, or else switches the fragment into reply mode. It
 * fills the reply fields that the fragment's comment button and reply event handler read later,
 * then raises the keyboard over the comment box.
 */
package cn.lanvelio.lyr.business.course.detail;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.app.LyrApplication;
import cn.lanvelio.lyr.login.LoginActivity;
import cn.lanvelio.lyr.ui.listview.recyclerview.BaseRecyclerAdapter2;
import cn.lanvelio.lyr.util.StringUtils;

/**
 * 评论回复监听
 */
class CommentReplyListener implements BaseRecyclerAdapter2.OnLoadMoreListener<String> {
    final CourseDetailFragment fragment;

    CommentReplyListener(CourseDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int pos, String clickItem, int position, long id, String itemNick, int type) {
        // Clearing first means each branch starts from new-comment mode with empty reply fields;
        // the logged-in branch then overwrites them.
        fragment.resetCommentInput();
        // 判断用户是否登录如果没登录就跳转到登录界面
        if (StringUtils.isNullOrEmpty(LyrApplication.getInstance().getToken())) {
            Intent intent = new Intent(fragment.getContext(), LoginActivity.class);
            fragment.getContext().startActivity(intent);
        } else {
            fragment.showVerifyDialog();
            // The first character of clickItem is skipped before comparing with the tapped topic's
            // author name. For clickItem "xAlice" and author "Alice", replyTo stays empty and only
            // the hint shows "xAlice".
            if (!StringUtils.isNullOrEmpty(clickItem) && clickItem.substring(1, clickItem.length()).equals(fragment.topicList.get(position).getName())) {
                fragment.replyTo = "";
                fragment.replyHint = clickItem;
            } else if (!StringUtils.isNullOrEmpty(clickItem)) {
                fragment.replyTo = clickItem;
                fragment.replyHint = clickItem;
            } else {
                fragment.replyTo = "";
                fragment.replyHint = "";
            }
            if (!StringUtils.isNullOrEmpty(itemNick)) {
                // itemNick is what the comment button later sends as the reply's target openId.
                fragment.replyParentId = itemNick;
            } else {
                fragment.replyParentId = "";
            }
            fragment.replyPosition = position;
            fragment.replyCommentId = id;//这个id是回复Id
            // Mode 1 makes the comment button submit a reply to replyCommentId instead of a new
            // comment.
            fragment.commentMode = 1;
            fragment.commentEdit.requestFocus();
            fragment.inputMethodManager = (InputMethodManager) fragment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            fragment.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            fragment.commentEdit.requestFocus();
            fragment.commentEdit.findFocus();
            fragment.commentEdit.requestFocusFromTouch();
            fragment.commentEdit.setHint(fragment.replyHint);
            // Adds a layout listener that asks for focus on the comment box again on each layout
            // pass while the keyboard resizes the screen.
            fragment.stateView.getView(R.id.edit_comment).getViewTreeObserver().addOnGlobalLayoutListener(new FocusOnLayoutListener(this));
        }
    }
}
