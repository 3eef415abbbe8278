/*
 * Runs when the verify_dialog_yes button of the two-button dialog built in
 * CommentReplyClickListener2 is pressed; that builder attaches it through setCancelListener even
 * though it is the accepting button.
 */
package cn.lanvelio.lyr.business.topic;

import android.os.Bundle;

import cn.lanvelio.lyr.business.center.CenterActivity;
import cn.lanvelio.lyr.ui.dialog.BaseDialogFragment;
import cn.lanvelio.lyr.ui.dialog.DialogUtils;

/**
 * "Yes" action of the verification dialog: opens CenterActivity's verify page, then closes
 * the dialog.
 */
class AuthCenterDialogListener implements DialogUtils.CancelListener {
    final CommentReplyClickListener2 clickListener;

    AuthCenterDialogListener(CommentReplyClickListener2 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(BaseDialogFragment baseDialog) {
        Bundle bundle = new Bundle();
        // The flag tells the opened activity which page to show.
        bundle.putInt("page_flag", CenterActivity.VERIFY_PAGE);
        clickListener.fragment.openPage(CenterActivity.class, bundle);
        baseDialog.dismiss();
    }
}
