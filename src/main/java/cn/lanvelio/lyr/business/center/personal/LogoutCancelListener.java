/*
 * Cancel action of the logout dialog. It only dismisses the dialog and leaves the session as it
 * is; the fragment reference is stored but never read.
 */
package cn.lanvelio.lyr.business.center.personal;

import cn.lanvelio.lyr.ui.dialog.BaseDialogFragment;
import cn.lanvelio.lyr.ui.dialog.DialogUtils;

class LogoutCancelListener implements DialogUtils.ExtraListener {

    final PersonalInfoFragment fragment;

    LogoutCancelListener(PersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(BaseDialogFragment baseDialogFragment) {
        baseDialogFragment.dismiss();
    }
}
