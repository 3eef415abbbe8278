package cn.lanvelio.lyr.ui.base;

import android.os.Bundle;

import cn.lanvelio.lyr.business.center.CenterActivity;
import cn.lanvelio.lyr.ui.dialog.BaseDialogFragment;
import cn.lanvelio.lyr.ui.dialog.DialogUtils;

/**
 * Confirm action of the verify prompt. It opens CenterActivity's verify page, then
 * dismisses the dialog.
 */
class CenterRedirectListener implements DialogUtils.CancelListener {
    final BaseFragment fragment;

    CenterRedirectListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(BaseDialogFragment dialog) {
        Bundle bundle = new Bundle();
        bundle.putInt("page_flag",
                CenterActivity.VERIFY_PAGE);
        fragment.openPage(CenterActivity.class, bundle);
        dialog.dismiss();
    }
}
