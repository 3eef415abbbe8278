/*
 * Screen where the user enters the SMS verification code sent to the phone number passed in its
 * arguments. The type argument picks which check request is sent and, once the code is accepted,
 * which follow-up runs: registration, identity binding, a mobile number change or
 * SettingPasswordFragment. Results arrive as EventBus events, received only between onStart and
 * onStop. The resend countdown runs in VerifyCodeCountdownTask on the shared handler and is timed
 * from lastSendTime.
 */
package cn.lanvelio.lyr.login;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.business.center.personal.ProfileUpdateCallback;
import cn.lanvelio.lyr.business.center.verify.PersonalRequest;
import cn.lanvelio.lyr.business.common.BaseResultEvent;
import cn.lanvelio.lyr.business.home.HomeActivity;
import cn.lanvelio.lyr.business.model.UserInfo;
import cn.lanvelio.lyr.app.LyrApplication;
import cn.lanvelio.lyr.ui.base.BaseFragment;
import cn.lanvelio.lyr.ui.base.FragmentUtils;
import cn.lanvelio.lyr.util.Preferences;
import cn.lanvelio.lyr.util.StringUtils;

import com.alibaba.fastjson.JSON;

import de.greenrobot.event.EventBus;

public class VerifyCodeFragment extends BaseFragment implements View.OnClickListener {
    public static final String ARG_PHONE_NUM = "phonenum";
    public static final String ARG_PASSWORD = "password";
    public static final String ARG_ID_CARD = "idcard";
    public static final String ARG_TYPE = "type";
    private static final String TAG = "VerifyCodeFragment";
    /**
     * Assigned in initViews; the listeners added in onPageResume and the clear click dereference
     * it, so it must be set before they run.
     */
    EditText codeInput;
    private static final long COUNTDOWN_MILLIS = 1000 * 60;
    private static final long TICK_MILLIS = 1000;
    private LoginData loginData = new LoginData();
    /**
     * Main-thread handler shared with VerifyCodeCountdownTask for the one-second ticks.
     */
    Handler handler = new Handler();
    /**
     * Time the last code was sent, in epoch milliseconds; the countdown measures 60 s from it.
     * While it is still 0 the computed seconds are negative, so a tick goes straight to the end
     * state.
     */
    long lastSendTime = 0;
    Runnable countdownTask = new VerifyCodeCountdownTask(this);
    public VerifyCodeFragment() {
        super(R.layout.login_fragment_verifycode);
    }

    /**
     * Leaves ARG_ID_CARD unset, so initViews reads a null idCard; type 3 passes idCard on to
     * verifyAndBind, so that type is opened with the four-argument form.
     */
    public static VerifyCodeFragment newInstance(String phoneNum, String password, int type) {
        VerifyCodeFragment fragment = new VerifyCodeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PHONE_NUM, phoneNum);
        args.putString(ARG_PASSWORD, password);
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    public static VerifyCodeFragment newInstance(String phoneNum, String password, String idcard, int type) {
        VerifyCodeFragment fragment = new VerifyCodeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PHONE_NUM, phoneNum);
        args.putString(ARG_PASSWORD, password);
        args.putString(ARG_ID_CARD, idcard);
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPageResume() {
        stateView.setOnClickListener(R.id.verifycode_hint, this);
        stateView.setOnClickListener(R.id.junmp_button, this);
        stateView.setOnClickListener(R.id.verifycode_clear,this);
        codeInput.addTextChangedListener(new VerifyCodeTextWatcher(this));
        codeInput.setOnFocusChangeListener(new VerifyCodeFocusListener(this));
    }

    @Override
    public void initViews() {
        if(getArguments() != null) {
            loginData.mobile = getArguments().getString(ARG_PHONE_NUM);
            loginData.password = getArguments().getString(ARG_PASSWORD);
            loginData.idCard=getArguments().getString(ARG_ID_CARD);
            loginData.type=getArguments().getInt(ARG_TYPE);
        }
        stateView.setText(R.id.virifycod_has_sended_num, loginData.mobile);
        codeInput=stateView.findView(R.id.verifycode);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered checks stop a repeated onStart from registering twice and an onStop
        // from unregistering a subscriber that was never registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void initData() {
        // Starts the first countdown as if a code had just been sent; the first tick runs after
        // one second.
        lastSendTime = System.currentTimeMillis();
        handler.postDelayed(countdownTask, TICK_MILLIS);
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws at once; the remaining time is recomputed from lastSendTime, so time spent
        // paused still counts down.
        handler.post(countdownTask);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops ticking while the page is not in the foreground; onResume restarts it.
        handler.removeCallbacks(countdownTask);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.junmp_button:
                checkSmsCode();
                break;
            case R.id.verifycode_hint:
                // Resend asks for a new code of the same type and then restarts the 60 s window
                // from now.
                LoginData sendLoginData = new LoginData();
                sendLoginData.smsCodeType=loginData.type;
                sendLoginData.sendType=0;
                sendLoginData.mobile=loginData.mobile;
                new AccountRequestHandler(3).sendSmsCode(sendLoginData);
                lastSendTime = System.currentTimeMillis();
                handler.postDelayed(countdownTask, TICK_MILLIS);
                break;
            case R.id.verifycode_clear:
                codeInput.setText("");
                break;
        }
    }

    private void checkSmsCode() {
        // An empty code only shows a toast; no request is sent.
        if (StringUtils.isNullOrEmpty(stateView.getText(R.id.verifycode))) {
            showShortToast(R.string.exception_virifycode);
            return;
        }
        LoginData virifycodeData = new LoginData();
        virifycodeData.mobile = loginData.mobile;
        virifycodeData.type=loginData.type;
        virifycodeData.smsCodeType=loginData.type;
        virifycodeData.rand = stateView.getText(R.id.verifycode);
        // The type picks the request flag: 1 uses 4, 3 uses 9, 4 uses 18 and any other type uses
        // 6. The type is also sent as smsCodeType.
        if(virifycodeData.type==1) {
            AccountRequestHandler updatePasswordLoginHandler = new AccountRequestHandler(4);
            updatePasswordLoginHandler.checkSmsCode(virifycodeData);
        }else if(virifycodeData.type==3){
            AccountRequestHandler virifyAndBindApppackHandler = new AccountRequestHandler(9);
            virifyAndBindApppackHandler.checkSmsCode(virifycodeData);
        }else if(virifycodeData.type==4){
            AccountRequestHandler updatePasswordLoginHandler = new AccountRequestHandler(18);
            updatePasswordLoginHandler.checkSmsCode(virifycodeData);
        }else{
            AccountRequestHandler updatePasswordLoginHandler = new AccountRequestHandler(6);
            updatePasswordLoginHandler.checkSmsCode(virifycodeData);
        }
    }

    /**
     * Handles results of the follow-up requests. Cases 2, 16 and 19 are the same numbers that the
     * EventCheckVerifyCode handler passes to AccountRequestHandler, PersonalRequest and
     * ProfileUpdateCallback.
     */
    public void onEventMainThread(BaseResultEvent event) {
        switch (event.getPageFlag()) {
            case 2:
                if (event.getRet() == 0) {
                    hideKeyboard();
                    // Finishes the hosting activity before starting HomeActivity, so back from the
                    // home page does not return here.
                    getActivity().finish();
                    openPage(HomeActivity.class);
                } else if (event.getRet() == -1) {
                    showShortToast(event.getMsg());
                }
                break;
            case 16:
                if(event.getRet() == 0) {
                    UserInfo verifyAndBindUserInfo = LyrApplication.getInstance().getUserInfo();
                    // Changes the cached user info in memory and then saves it as JSON under
                    // user_info, so the change is also stored in preferences.
                    verifyAndBindUserInfo.setIsAuthed(1);
                    Preferences.getDefault().setString("user_info", JSON.toJSONString(verifyAndBindUserInfo), false);
                    hideKeyboard();
                    getActivity().finish();
                }else if(event.getRet() == -1||event.getRet() == 3||event.getRet() == 2){
                    showShortToast(event.getMsg());
                }
                break;
            case 19:
                if(event.getRet() == 0) {
                    LyrApplication.getInstance().getUserInfo().setMobile(loginData.mobile);
                    Preferences.getDefault().setString("user_info", JSON.toJSONString(LyrApplication.getInstance().getUserInfo()), false);
                    hideKeyboard();
                    getActivity().finish();
                }else if(event.getRet() == -1||event.getRet() == 3||event.getRet() == 2) {
                    showShortToast(event.getMsg());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Answer to the code check. On ret 0 the verified code is carried into the next step, chosen
     * by loginData.type.
     */
    public void onEventMainThread(EventCheckVerifyCode eventCheckVerifyCode) {
        switch (eventCheckVerifyCode.getRet()) {
            case 0:
                if (loginData.type==1) {
                    LoginData sendLoginData = new LoginData();
                    sendLoginData.mobile=loginData.mobile;
                    sendLoginData.password=loginData.password;
                    // Type 1 calls register with the mobile and password from the arguments plus
                    // the verified code.
                    sendLoginData.verifyCode=eventCheckVerifyCode.getVerifyCode();
                    AccountRequestHandler registRequestHandler = new AccountRequestHandler(2);
                    registRequestHandler.register(sendLoginData);
                } else if(loginData.type==3) {
                    LoginData sendLoginData = new LoginData();
                    sendLoginData.phoneNum=loginData.mobile;
                    sendLoginData.idCard=loginData.idCard;
                    sendLoginData.randCode=eventCheckVerifyCode.getVerifyCode();
                    PersonalRequest personalRequest = new PersonalRequest(16);
                    personalRequest.verifyAndBind(sendLoginData);
                }else if(loginData.type==4){
                    // Type 4 changes the account mobile to the number this screen was opened with.
                    new ProfileUpdateCallback(19).updateMobile(loginData.mobile,eventCheckVerifyCode.getVerifyCode());
                }else {
                    hideKeyboard();
                    // Any other type pushes SettingPasswordFragment onto the back stack with the
                    // number and the verified code.
                    FragmentUtils.addFragmentWithBackStack(getFragmentManager(), SettingPasswordFragment.newInstance(loginData.mobile, eventCheckVerifyCode.getVerifyCode()), "SettingPasswordFragment");
                }
                break;
            // Errors -1, 2 and 3 each show the server message; other codes are ignored.
            case -1:
                showShortToast(eventCheckVerifyCode.getMsg());
                break;
            case 2:
                showShortToast(eventCheckVerifyCode.getMsg());
                break;
            case 3:
                showShortToast(eventCheckVerifyCode.getMsg());
                break;
            default:
                break;

        }
    }
}
