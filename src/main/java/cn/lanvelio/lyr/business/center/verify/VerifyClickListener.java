/*
 * Next-step action of the verification page. It checks that the id card and phone fields are
 * filled and that the phone passes validation, then requests an SMS code and opens the code page
 * with the mobile, id card and code type. An empty field shows a toast; an invalid non-empty
 * number does nothing.
 */
package cn.lanvelio.lyr.business.center.verify;

import android.view.View;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.login.AccountRequestHandler;
import cn.lanvelio.lyr.login.LoginData;
import cn.lanvelio.lyr.login.VerifyCodeFragment;
import cn.lanvelio.lyr.ui.base.FragmentUtils;
import cn.lanvelio.lyr.util.StringUtils;
import cn.lanvelio.lyr.util.Validator;

class VerifyClickListener implements View.OnClickListener {

    final VerifyFragment fragment;

    VerifyClickListener(VerifyFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        String idcard = fragment.stateView.getText(R.id.idcard);
        if (StringUtils.isNullOrEmpty(idcard)) {
            fragment.showShortToast(R.string.user_auth_num_empty);
        } else if (StringUtils.isNullOrEmpty(fragment.stateView.getText(R.id.phonenum))) {
            fragment.showShortToast(R.string.user_auth_phone_empty);
        } else if (Validator.checkPhoneNumber(fragment.stateView.getText(R.id.phonenum))) {
            LoginData loginData = new LoginData();
            loginData.smsCodeType = 3;
            loginData.sendType = 0;
            loginData.mobile = fragment.stateView.getText(R.id.phonenum);
            loginData.idCard = idcard;

            // Sent without waiting. The code page is pushed right after, so it opens even if
            // sending fails.
            new AccountRequestHandler(7).sendSmsCode(loginData);

            FragmentUtils.addFragmentWithBackStack(fragment.getFragmentManager(),
                    VerifyCodeFragment.newInstance(loginData.mobile, loginData.password, loginData.idCard, loginData.smsCodeType), "VerifyCodeFragment");

            fragment.hideKeyboard();
        }
    }
}
