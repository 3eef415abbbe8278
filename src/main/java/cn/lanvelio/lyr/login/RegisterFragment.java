/*
 * Registration screen that collects a phone number and password. The main button validates both,
 * then chains two requests: an account check with flag 5, and, on its ret-0 event, an SMS send of
 * type 1 with flag 3. A ret-0 flag-3 event pushes VerifyCodeFragment with the phone and password
 * read back from the fields and type 1. Events arrive over EventBus only between onStart and
 * onStop, and codes -1, 2 and 3 show the server message. The screen also opens the user agreement
 * in WebActivity and offers the same clear and show-password controls as the login screen.
 */
package cn.lanvelio.lyr.login;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.WebActivity;
import cn.lanvelio.lyr.business.common.BaseResultEvent;
import cn.lanvelio.lyr.ui.base.BaseFragment;
import cn.lanvelio.lyr.ui.base.FragmentUtils;
import cn.lanvelio.lyr.util.Validator;

import de.greenrobot.event.EventBus;

public class RegisterFragment extends BaseFragment implements View.OnClickListener{

    private static final String TAG = "RegisterFragment";

    /**
     * Package access lets the focus listener classes read these fields.
     */
    EditText phoneEdit;
    EditText passwordEdit;

    /**
     * Tracks the current input type for the show-password toggle; the password starts hidden.
     */
    private boolean passwordVisible = false;

    public RegisterFragment() {
        super(R.layout.login_fragment_register);
    }

    @Override
    public void initViews() {
        phoneEdit = stateView.findView(R.id.phonenum);
        passwordEdit = stateView.findView(R.id.password);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onPageResume() {
        stateView.setOnClickListener(R.id.junmp_button, this);
        stateView.setOnClickListener(R.id.protocol_luye,this);
        stateView.setOnClickListener(R.id.password_show, this);
        stateView.setOnClickListener(R.id.phonenum_clear,this);
        stateView.setOnClickListener(R.id.password_clear,this);

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length() > 0){
                    stateView.setVisibility(R.id.phonenum_clear,View.VISIBLE);
                }else{
                    stateView.setVisibility(R.id.phonenum_clear,View.GONE);
                }
            }
        });
        //获得焦点时展示删除按钮
        phoneEdit.setOnFocusChangeListener(new RegisterPhoneFocusListener(this));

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
        passwordEdit.setOnFocusChangeListener(new RegisterPasswordFocusListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus rejects a second registration of the same subscriber, so registration is
        // checked first.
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

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.junmp_button:
                checkAccount();
                break;
            case R.id.phonenum_clear:
                phoneEdit.setText("");
                break;
            case R.id.password_clear:
                passwordEdit.setText("");
                break;
            case R.id.password_show:
                // This local shadows the field of the same name, and both refer to the password
                // view. The cursor line below uses the field.
                final EditText passwordEdit = stateView.findView(R.id.password);
                if(!passwordVisible){
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    stateView.setText(R.id.password_show, getString(R.string.login_password_visible));
                }else{
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    stateView.setText(R.id.password_show, getString(R.string.login_password_invisible));
                }
                passwordVisible = !passwordVisible;
                // Puts the cursor back at the end of the text after the input type change.
                this.passwordEdit.setSelection(this.passwordEdit.getText().length());
                break;
            case R.id.protocol_luye:
                // Opens the agreement page bundled in the app's assets in WebActivity, with a
                // localised title.
                Intent it = new Intent(getActivity(),WebActivity.class);
                it.putExtra("h5_url","file:///android_asset/agreement.html");
                it.putExtra("title",getString(R.string.user_agreement));
                startActivity(it);
                break;
        }
    }


    private void checkAccount() {
        //检查是否满足条件,如果满足再发请求,如果需要在做什么其他的显示加在这里
        if( Validator.checkPhoneNumber(stateView.getText(R.id.phonenum)) &&
                Validator.checkPassword(stateView.getText(R.id.password)) ) {
            // Flag 5 routes the check result back to onEventMainThread. The password is validated
            // here but is read and sent only in the later steps.
            AccountRequestHandler requestHandler = new AccountRequestHandler(5);
            LoginData accountInfo = new LoginData();
            accountInfo.mobile = stateView.getText(R.id.phonenum);
            //检查账号是否注册
            requestHandler.checkAccount(accountInfo);
            hideKeyboard();
        }
    }

    public void onEventMainThread(BaseResultEvent event){
        if(event.getPageFlag() == 5){
            // The account check passed, so the SMS request is built from the fields as they are
            // now; if the user edited them in the meantime, the new values are used.
            if( event.getRet() == 0){ //成功
                LoginData accountInfo = new LoginData();
                // Type 1 requests a registration code, and flag 3 marks the reply as belonging to
                // the SMS step.
                accountInfo.smsCodeType = 1;
                accountInfo.sendType = 0;
                accountInfo.mobile = stateView.getText(R.id.phonenum);
                accountInfo.password = stateView.getText(R.id.password);
                new AccountRequestHandler(3).sendSmsCode(accountInfo);
            }else if(event.getRet() == -1 || event.getRet() == 2 || event.getRet() == 3){
                showShortToast(event.getMsg());
            }
        }
        else if (event.getPageFlag() == 3){
            switch (event.getRet()) {
                case -1:
                case 2:
                case 3:
                    showShortToast(event.getMsg());
                    break;
                case 0://成功即跳转，不需要提示
                    // Phone and password are read from the fields again instead of from the
                    // request, and type 1 is passed directly.
                    FragmentUtils.addFragmentWithBackStack(getFragmentManager(),
                            VerifyCodeFragment.newInstance(stateView.getText(R.id.phonenum),
                                    stateView.getText(R.id.password),
                                    1)
                            ,"VerifyCodeFragment");

                    break;
            }
        }
    }

    @Override
    protected String getPageName() {
        return TAG;
    }
}
