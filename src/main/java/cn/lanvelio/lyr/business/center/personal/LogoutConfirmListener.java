/*
 * Confirm action of the logout dialog. If the user has an open id, it unbinds the push alias for
 * that id. It then ends the session, clears the cached user, marks the herald for refresh, closes
 * every activity and opens the login page.
 */
package cn.lanvelio.lyr.business.center.personal;

import cn.lanvelio.lyr.app.LyrApplication;
import cn.lanvelio.lyr.business.model.UserInfo;
import cn.lanvelio.lyr.login.LoginActivity;
import cn.lanvelio.lyr.ui.base.BaseActivity;
import cn.lanvelio.lyr.ui.dialog.BaseDialogFragment;
import cn.lanvelio.lyr.ui.dialog.DialogUtils;
import cn.lanvelio.lyr.util.Preferences;
import cn.lanvelio.lyr.util.StringUtils;

import com.igexin.sdk.PushManager;

class LogoutConfirmListener implements DialogUtils.CancelListener {

    final PersonalInfoFragment fragment;

    LogoutConfirmListener(PersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(BaseDialogFragment baseDialogFragment) {
        UserInfo userInfo = LyrApplication.getInstance().getUserInfo();
        // This is skipped when there is no user or the open id is null or empty, because the alias
        // to unbind is that id.
        if (userInfo != null && !StringUtils.isNullOrEmpty(userInfo.getOpenId())) {
            PushManager.getInstance().unBindAlias(fragment.getActivity(), userInfo.getOpenId(), true);
        }
        LyrApplication.getInstance().logout();
        LyrApplication.getInstance().setUserInfo(null);
        Preferences.getDefault().getBoolean("global_is_need_refresh_herald", false);
        Preferences.getDefault().setBoolean("global_is_need_refresh_herald", true, true);
        baseDialogFragment.dismiss();
        ((BaseActivity) fragment.getActivity()).finishAll();
        fragment.openPage(LoginActivity.class);
    }
}
