/*
 * First step of changing the phone number. When the button is tapped and the entered number passes
 * the phone check, it asks for an SMS code and pushes the code entry page onto the back stack. An
 * invalid number does nothing and shows no message.
 */
package cn.lanvelio.lyr.business.center.personal;

import android.view.View;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.login.AccountRequestHandler;
import cn.lanvelio.lyr.login.LoginData;
import cn.lanvelio.lyr.login.VerifyCodeFragment;
import cn.lanvelio.lyr.ui.base.BaseFragment;
import cn.lanvelio.lyr.ui.base.FragmentUtils;
import cn.lanvelio.lyr.util.Validator;

public class ChangeMobileFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "ChangeMobileFragment";


    /**
     * 构造方法
     */
    public ChangeMobileFragment() {
        super(R.layout.center_fragment_personal_info_change_mobile);
    }
    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onPageResume() {
        // The listener is attached on each page resume, and onClick reacts only to this button id.
        stateView.setOnClickListener(R.id.junmp_button, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.junmp_button:
                sendSmsCode();
                break;
            default:
                break;

        }
    }
    /**
     * 下一步的点击事件
     */
    private void sendSmsCode() {
        if (Validator.checkPhoneNumber(stateView.getText(R.id.phonenum))) {
            LoginData loginData = new LoginData();
            loginData.smsCodeType = 4;
            loginData.sendType = 0;
            loginData.mobile = stateView.getText(R.id.phonenum);
            // The SMS request is sent without waiting for its result, and the code page opens
            // right after it. That page gets the same mobile and code type that were sent.
            new AccountRequestHandler(17).sendSmsCode(loginData);

            /**
             *跳转到验证码输入界面
            */
            FragmentUtils.addFragmentWithBackStack(getFragmentManager(),
                    VerifyCodeFragment.newInstance(loginData.mobile, loginData.password, loginData.smsCodeType), "VerifyCodeFragment");

            hideKeyboard();
        }
    }


    @Override
    protected String getPageName() {
        return TAG;
    }
}
