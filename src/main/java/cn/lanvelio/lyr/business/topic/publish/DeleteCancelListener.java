/*
 * Dialog listener that only dismisses the dialog and leaves the images untouched;
 * ImageDeleteCallback registers it as the delete dialog's extra listener, whose third button is
 * labelled cancel.
 */
package cn.lanvelio.lyr.business.topic.publish;

import cn.lanvelio.lyr.ui.dialog.BaseDialogFragment;
import cn.lanvelio.lyr.ui.dialog.DialogUtils;

class DeleteCancelListener implements DialogUtils.ExtraListener {
    final ImageDeleteCallback parent;
    DeleteCancelListener(ImageDeleteCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(BaseDialogFragment dialog) {
        dialog.dismiss();
    }
}
