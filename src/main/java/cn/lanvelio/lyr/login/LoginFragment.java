/*
 * Login screen with phone and password fields, links to registration and password recovery, and a
 * toggle to show the password. The main button validates both fields, sends a login request with
 * flag 1 and shows a loading dialog. The BaseResultEvent that comes back over EventBus hides the
 * dialog, then either shows the server message or closes this activity and opens HomeActivity.
 * AccountRequestHandler stores the session before posting that event, so the home screen starts
 * with it in place. Each field has a clear button driven by a text watcher and a focus listener.
 */
package cn.lanvelio.lyr.login;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.business.common.BaseResultEvent;
import cn.lanvelio.lyr.business.home.HomeActivity;
import cn.lanvelio.lyr.ui.base.BaseFragment;
import cn.lanvelio.lyr.ui.base.FragmentUtils;
import cn.lanvelio.lyr.ui.dialog.LoadingHelper;
import cn.lanvelio.lyr.util.Validator;

import de.greenrobot.event.EventBus;

public class LoginFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "LoginFragment";


    /**
     * Package access lets the focus listener classes read these fields.
     */
    EditText phoneEdit;
    EditText passwordEdit;

    /**
     * Tracks the current input type so the toggle knows which way to switch; the password starts
     * hidden.
     */
    private boolean passwordVisible = false;

    public LoginFragment() {
        super(R.layout.login_fragment_main);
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
        stateView.setOnClickListener(R.id.register,this);
        stateView.setOnClickListener(R.id.forget_password,this);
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
        // Focus handling lives in its own listener class, which hides the clear button when the
        // field loses focus.
        phoneEdit.setOnFocusChangeListener(new LoginPhoneFocusListener(this));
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
        passwordEdit.setOnFocusChangeListener(new LoginPasswordFocusListener(this));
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
                login();
                break;
            case R.id.phonenum_clear:
                phoneEdit.setText("");
                break;
            case R.id.password_clear:
                passwordEdit.setText("");
                break;
            case R.id.password_show:
                if(!passwordVisible){
                    // The visible-password variation shows the characters, and the button label
                    // switches to match.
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
            case R.id.register:
                // Register and recovery screens are pushed on the back stack over this one, so
                // back returns here.
                FragmentUtils.addFragmentWithBackStack(getFragmentManager(),new RegisterFragment(),"RegisterFragment");
                break;
            case R.id.forget_password:
                FragmentUtils.addFragmentWithBackStack(getFragmentManager(),new FindbackPasswordFragment(),"FindbackPasswordFragment");
                break;
        }
    }

    private void login() {
        //检查是否满足条件,如果满足再发请求,如果需要在做什么其他的显示加在这里
        if( Validator.checkPhoneNumber(stateView.getText(R.id.phonenum)) &&
                Validator.checkPassword(stateView.getText(R.id.password)) ) {
            // Flag 1 makes the handler store the session on success and post a flag-1 event.
            AccountRequestHandler requestHandler = new AccountRequestHandler(1);
            LoginData accountInfo = new LoginData();
            accountInfo.mobile = stateView.getText(R.id.phonenum);
            accountInfo.password = stateView.getText(R.id.password);
            requestHandler.login(accountInfo);
            hideKeyboard();
            // The loading dialog is shown after sending and hidden in onEventMainThread.
            LoadingHelper.showLoading(getActivity());
        }
    }

    public void onEventMainThread(BaseResultEvent event){
        // The dialog is hidden before the flag test, so any BaseResultEvent this fragment receives
        // ends the loading state. Codes other than -1, 2, 3 and 0 show nothing.
        LoadingHelper.hideLoading(getActivity());
        if(event.getPageFlag() == 1){
            switch (event.getRet()) {
                case -1:
                case 2:
                case 3:
                    showShortToast(event.getMsg());
                    break;
                case 0://成功即跳转，不需要提示
                    // Finishing removes the login activity, so going back from HomeActivity
                    // doesn't lead here.
                    getActivity().finish();
                    openPage(HomeActivity.class);
                    break;
            }
        }
    }

    @Override
    protected String getPageName() {
        return TAG;
    }
}
