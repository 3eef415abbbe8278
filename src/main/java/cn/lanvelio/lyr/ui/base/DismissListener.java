/*
 * Extra-button listener for BaseFragment's verify prompt; a click only dismisses the dialog it
 * receives, nothing else.
 */
package cn.lanvelio.lyr.ui.base;

import cn.lanvelio.lyr.ui.dialog.BaseDialogFragment;
import cn.lanvelio.lyr.ui.dialog.DialogUtils;

class DismissListener implements DialogUtils.ExtraListener {
    final BaseFragment fragment;

    DismissListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(BaseDialogFragment dialog) {
        dialog.dismiss();
    }
}
