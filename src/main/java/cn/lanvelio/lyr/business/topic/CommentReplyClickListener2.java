/*
 * Reacts to a reply tap on a topic list item, which the adapter forwards through its load-more
 * callback. It first refreshes the cached user from the application. Then it either shows a
 * verification dialog (status 0 offers to verify, status 2 reports that verification is pending)
 * or opens the comment bar. To open the bar it stores the reply target, positions and row height
 * on TopicMainFragment, attaches KeyboardLayoutListener and raises the soft keyboard. The fragment
 * later reads these fields when it sends the comment and handles the result.
 */
package cn.lanvelio.lyr.business.topic;

import android.app.Service;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.app.LyrApplication;
import cn.lanvelio.lyr.business.home.EventServiceResultHome;
import cn.lanvelio.lyr.ui.base.BaseActivity;
import cn.lanvelio.lyr.ui.dialog.BaseDialogFragment;
import cn.lanvelio.lyr.ui.dialog.DialogUtils;
import cn.lanvelio.lyr.ui.listview.recyclerview.BaseRecyclerAdapter2;
import cn.lanvelio.lyr.util.StringUtils;
import de.greenrobot.event.EventBus;

class CommentReplyClickListener2 implements BaseRecyclerAdapter2.OnLoadMoreListener<String> {
    final TopicMainFragment fragment;

    CommentReplyClickListener2(final TopicMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int position, String replyName, int itemPosition, long toUserId, String code, int height) {
        fragment.user2 = LyrApplication.getInstance().getUserInfo();
        BaseActivity mContext = LyrApplication.getInstance().getCurrentPage();
        // Only statuses 0 and 2 block commenting; any other value, or a null user, falls through
        // to opening the comment bar.
        if (fragment.user2 != null && fragment.user2.getIsAuthed() == 0) {
            DialogUtils
                    .Builder builder = new DialogUtils.Builder(mContext, DialogUtils.ButtonStyle.TWO_BUTON)
                    .setMessage(fragment.getString(R.string.verify_dialog_title))
                    .setThirdButtonText(fragment.getString(R.string.verify_dialog_no))
                    .setExtraListener(new CancelDialogListener(this))
                    .setSecondButtonText(fragment.getString(R.string.verifydialog_yes))
                    .setCancelListener(new AuthCenterDialogListener(this));
            BaseDialogFragment dialogUtils = builder.build();
            dialogUtils.showDialog();
        } else if (fragment.user2 != null && fragment.user2.getIsAuthed() == 2) {
            // 认证中
            DialogUtils
                    .Builder builder = new DialogUtils.Builder(mContext, DialogUtils.ButtonStyle.SIGLEBUTTON)
                    .setMessage(fragment.getString(R.string.verify_dialog_title_verifying))
                    .setFirstButtonText(fragment.getString(R.string.ok))
                    .setConfirmListener(new ConfirmDialogListener(this));
            BaseDialogFragment dialogUtils = builder.build();
            dialogUtils.showDialog();
        } else {
            if (!StringUtils.isNullOrEmpty(replyName)) {
                // Drops the first character of the name, e.g. "xTom" is stored as "Tom"; the
                // untrimmed string is still used as the hint at the end.
                fragment.replyToName = replyName.substring(1, replyName.length());
            } else {
                fragment.replyToName = "";
            }
            if (!StringUtils.isNullOrEmpty(code)) {
                fragment.replyToId = code;
            } else {
                fragment.replyToId = "";
            }
            fragment.topicPosition = itemPosition;
            fragment.inputMethodManager = (InputMethodManager) fragment.getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
            fragment.stateView.setVisibility(R.id.comment_layout, View.VISIBLE);
            // EventServiceResultHome built with false is the same value KeyboardLayoutListener
            // posts when the keyboard opens, and true is posted when it closes.
            EventServiceResultHome eventServicePagerHome = new EventServiceResultHome(false);
            EventBus.getDefault().post(eventServicePagerHome);

            fragment.commentEdit = (EditText) fragment.stateView.getView(R.id.edit_comment);
            fragment.replyItemHeight = height;
            fragment.replyPosition = itemPosition;
            // The listener measures the keyboard on every layout pass of the list and scrolls the
            // tapped row above it; it reads windowManager, which is assigned below and first in
            // calculateListHeight.
            fragment.stateView.getView(R.id.topic_recycle_list_main).getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
            fragment.commentLayout.setVisibility(View.VISIBLE);
            eventServicePagerHome.setVisible(false);
            EventBus.getDefault().post(eventServicePagerHome);
            // showSoftInput targets commentEdit, so the field is focused first, and the focus
            // calls are repeated after the keyboard request.
            InputMethodManager imm = (InputMethodManager) fragment.getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
            fragment.commentEdit.requestFocus();
            imm.showSoftInput(fragment.commentEdit, 0);
            fragment.commentEdit.requestFocus();
            fragment.commentEdit.findFocus();
            fragment.commentEdit.requestFocusFromTouch();

            // Refreshes the window manager that KeyboardLayoutListener uses to read the display
            // height.
            fragment.windowManager = (WindowManager)fragment.getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            fragment.windowManager.getDefaultDisplay().getMetrics(metrics);
            fragment.commentEdit.requestFocus();
            fragment.commentEdit.findFocus();
            fragment.commentEdit.requestFocusFromTouch();
            // Shows the full reply name as the hint; a null name clears the hint.
            fragment.commentEdit.setHint(replyName);
        }
    }
}
