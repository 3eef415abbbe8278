/*
 * Dismisses the single-button notice shown while verification is pending (status 2) when OK is
 * pressed; nothing else changes, so the reply bar stays closed.
 */
package cn.lanvelio.lyr.business.topic;

import cn.lanvelio.lyr.ui.dialog.BaseDialogFragment;
import cn.lanvelio.lyr.ui.dialog.DialogUtils;

class ConfirmDialogListener implements DialogUtils.ConfirmListener {
    final CommentReplyClickListener2 clickListener;

    ConfirmDialogListener(CommentReplyClickListener2 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(BaseDialogFragment baseDialog) {
        baseDialog.dismiss();
    }
}
