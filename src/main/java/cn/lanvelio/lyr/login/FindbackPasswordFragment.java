/*
 * Screen for starting a password reset. The user enters a phone number, the fragment asks the
 * server to send an SMS code of type 2, and on success it pushes VerifyCodeFragment onto the back
 * stack. Requests go out through AccountRequestHandler with flag 7. The answer comes back as a
 * BaseResultEvent on EventBus, which this fragment receives only between onStart and onStop. A
 * clear button beside the phone field is shown while the field has text.
 */
package cn.lanvelio.lyr.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.business.common.BaseResultEvent;
import cn.lanvelio.lyr.ui.base.BaseFragment;
import cn.lanvelio.lyr.ui.base.FragmentUtils;
import cn.lanvelio.lyr.util.Validator;

import de.greenrobot.event.EventBus;

public class FindbackPasswordFragment extends BaseFragment implements View.OnClickListener{

    private static final String TAG = "FindbackPasswordFragment";

    /**
     * Created in initData and kept for the whole screen, so the event handler can read back the
     * mobile and type set when the SMS was requested.
     */
    private LoginData accountInfo;

    EditText phoneEdit;

    public FindbackPasswordFragment() {
        super(R.layout.login_fragment_findback_password);
    }

    @Override
    public void initViews() {
        phoneEdit = stateView.findView(R.id.phonenum);
    }

    @Override
    public void initData() {
        accountInfo = new LoginData();
    }

    @Override
    public void onPageResume() {
        stateView.setOnClickListener(R.id.junmp_button, this);
        stateView.setOnClickListener(R.id.phonenum_clear,this);

        // Text changes show the clear button when the field is non-empty. A separate focus
        // listener also hides it when focus leaves.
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
        phoneEdit.setOnFocusChangeListener(new FindbackPhoneFocusListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.junmp_button:
                sendSmsCode();
                break;
            case R.id.phonenum_clear:
                phoneEdit.setText("");
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus rejects registering the same subscriber twice, so registration is checked
        // first.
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

    private void sendSmsCode() {
        //检查是否满足条件,如果满足再发请求,如果需要在做什么其他的显示加在这里
        if( Validator.checkPhoneNumber(stateView.getText(R.id.phonenum))){
            // Type 2 requests a password-recovery code, per the convention noted in
            // AccountService.
            accountInfo.smsCodeType = 2;
            accountInfo.sendType = 0;
            accountInfo.mobile = stateView.getText(R.id.phonenum);
            // Flag 7 ties the reply to this screen. The keyboard is hidden only when the number
            // passes validation.
            new AccountRequestHandler(7).sendSmsCode(accountInfo);
            hideKeyboard();
        }
    }

    /**
     * Runs on the main thread, following EventBus's onEventMainThread naming, and events with
     * other flags are ignored. Codes -1, 2 and 3 toast the server message; other non-zero codes
     * show nothing.
     */
    public void onEventMainThread(BaseResultEvent event){
        if(event.getPageFlag() == 7){
            switch (event.getRet()) {
                case -1:
                case 2:
                case 3:
                    showShortToast(event.getMsg());
                    break;
                case 0://成功即跳转，不需要提示
                    // The next screen gets the mobile and type 2 stored in accountInfo, and the
                    // password is taken from the same object.
                    FragmentUtils.addFragmentWithBackStack(getFragmentManager(),
                            VerifyCodeFragment.newInstance(accountInfo.mobile,accountInfo.password,accountInfo.smsCodeType)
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
