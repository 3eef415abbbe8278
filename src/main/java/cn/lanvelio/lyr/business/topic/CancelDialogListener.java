/*
 * Closes the two-button verification dialog when its verify_dialog_no button is pressed, taking no
 * further action, so the reply input is not opened.
 */
package cn.lanvelio.lyr.business.topic;

import cn.lanvelio.lyr.ui.dialog.BaseDialogFragment;
import cn.lanvelio.lyr.ui.dialog.DialogUtils;

class CancelDialogListener implements DialogUtils.ExtraListener {
    final CommentReplyClickListener2 clickListener;

    CancelDialogListener(CommentReplyClickListener2 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(BaseDialogFragment baseDialog) {
        baseDialog.dismiss();
    }
}
