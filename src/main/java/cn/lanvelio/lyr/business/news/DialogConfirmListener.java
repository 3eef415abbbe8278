/*
 * Confirm handler for the news fragment's single-button hint dialog; it only dismisses the dialog
 * and changes no fragment state.
 */
package cn.lanvelio.lyr.business.news;

import cn.lanvelio.lyr.ui.dialog.BaseDialogFragment;
import cn.lanvelio.lyr.ui.dialog.DialogUtils;

class DialogConfirmListener implements DialogUtils.ConfirmListener {
    final NewsFragment fragment;

    DialogConfirmListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(BaseDialogFragment dialog) {
        dialog.dismiss();
    }
}
