/*
 * Confirm listener for BaseFragment's single-button in-review notice; a click only dismisses the
 * dialog it receives, nothing else.
 */
package cn.lanvelio.lyr.ui.base;

import cn.lanvelio.lyr.ui.dialog.BaseDialogFragment;
import cn.lanvelio.lyr.ui.dialog.DialogUtils;

class DismissOkListener implements DialogUtils.ConfirmListener {
    final BaseFragment fragment;

    DismissOkListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(BaseDialogFragment dialog) {
        dialog.dismiss();
    }
}
