/*
 * Final step of password recovery. It receives the mobile and verified code as fragment arguments,
 * asks for a new password, and sends a reset request with flag 8. AccountRequestHandler handles
 * flag 8 like login, so a successful reset also stores the token, user id and user info. The ret-0
 * event then closes this activity and opens HomeActivity. EventBus delivers results only between
 * onStart and onStop, and a ret of -1 shows the server message.
 */
package cn.lanvelio.lyr.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.business.common.BaseResultEvent;
import cn.lanvelio.lyr.business.home.HomeActivity;
import cn.lanvelio.lyr.ui.base.BaseFragment;
import cn.lanvelio.lyr.util.Validator;

import de.greenrobot.event.EventBus;

public class SettingPasswordFragment extends BaseFragment implements View.OnClickListener{

    private static final String TAG = "SettingPasswordFragment";
    /**
     * Argument keys shared by newInstance and initData.
     */
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_VERIFY_CODE = "verify_code";

    /**
     * Created in the constructor so initData can fill it. It holds only mobile and verifyCode; the
     * password is read when sending.
     */
    private LoginData accountInfo;

    EditText passwordEdit;

    private boolean passwordVisible = false;

    public SettingPasswordFragment() {
        super(R.layout.login_fragment_setting_password);
        accountInfo = new LoginData();
    }

    /**
     * The values go through a Bundle set as arguments, so Android keeps them if it recreates the
     * fragment.
     */
    public static SettingPasswordFragment newInstance(String mobile,String verifyCode){
        SettingPasswordFragment fragment = new SettingPasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MOBILE,mobile);
        bundle.putString(KEY_VERIFY_CODE,verifyCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews() {
        passwordEdit = stateView.findView(R.id.password);
    }

    @Override
    public void initData() {
        // Without arguments, mobile and verifyCode stay null.
        if(getArguments() != null){
            accountInfo.mobile = getArguments().getString(KEY_MOBILE);
            accountInfo.verifyCode = getArguments().getString(KEY_VERIFY_CODE);
        }
    }

    @Override
    public void onPageResume() {
        stateView.setOnClickListener(R.id.junmp_button, this);
        stateView.setOnClickListener(R.id.password_show, this);
        stateView.setOnClickListener(R.id.password_clear,this);
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length() > 0){
                    stateView.setVisibility(R.id.password_clear, View.VISIBLE);
                }else{
                    stateView.setVisibility(R.id.password_clear, View.GONE);
                }
            }
        });
        //获得焦点时展示删除按钮
        passwordEdit.setOnFocusChangeListener(new SettingPasswordFocusListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Only flag 8 is handled. Ret -1 toasts, and other non-zero codes show nothing.
     */
    public void onEventMainThread(BaseResultEvent event){
        switch (event.getPageFlag()) {
            case 8:
                if(event.getRet()==0){//登录成功
                    //跳转到主页
                    hideKeyboard();
                    // Finishing removes the login activity, so going back from HomeActivity
                    // doesn't return to this flow.
                    getActivity().finish();
                    openPage(HomeActivity.class);
                } else if(event.getRet()==-1){
                    showShortToast(event.getMsg());
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.junmp_button:
                resetPassword();
                break;
            case R.id.password_clear:
                passwordEdit.setText("");
                break;
            case R.id.password_show:
                // Same show/hide toggle as the login screen; passwordVisible records which input
                // type is currently set.
                if(!passwordVisible){
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    stateView.setText(R.id.password_show,getString(R.string.login_password_visible));
                }else{
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    stateView.setText(R.id.password_show,getString(R.string.login_password_invisible));
                }
                passwordVisible = !passwordVisible;
                // Puts the cursor back at the end of the text after the input type change.
                passwordEdit.setSelection(passwordEdit.getText().length());
                break;
        }
    }


    private void resetPassword() {
        //检查是否满足条件,如果满足再发请求,如果需要在做什么其他的显示加在这里
        if(Validator.checkPassword(stateView.getText(R.id.password))){
            // A fresh LoginData is sent each time, copying the mobile and code from the arguments
            // and taking the new password from the field.
            LoginData accountInfo = new LoginData();
            accountInfo.mobile = this.accountInfo.mobile;
            accountInfo.verifyCode = this.accountInfo.verifyCode;
            accountInfo.password = stateView.getText(R.id.password);
            // Flag 8 makes the handler save the session on success, as it does for login.
            new AccountRequestHandler(8).resetPassword(accountInfo);
        }
    }

    @Override
    protected String getPageName() {
        return TAG;
    }
}
