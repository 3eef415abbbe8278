/*
 * Builds the request for each account operation and sends it through the inherited sendService,
 * together with the caller's ResponseCallback. Each method names a server method string and copies
 * only the LoginData fields that call needs into params. It then calls build() on the params
 * before sending. One lazily created shared instance serves all callers, and only checkAccount
 * calls the callback's onStart first.
 */
package cn.lanvelio.lyr.login;

import cn.lanvelio.lyr.net.ApiRequest;
import cn.lanvelio.lyr.net.HttpRequestManager;
import cn.lanvelio.lyr.ui.base.ResponseCallback;

/**
 * 帐号相关接口
 */
public class AccountService extends HttpRequestManager {

    private AccountService() {
    }

    private static AccountService instance;

    /**
     * Double-checked creation takes the lock only while no instance exists. The second null test
     * stops two threads that both passed the first test from creating two instances.
     */
    public static AccountService getInstance() {
        if (instance == null) {
            synchronized (AccountService.class) {
                if (instance == null) {
                    instance = new AccountService();
                }
            }
        }
        return instance;
    }

    /**
     * Register needs the SMS verify code along with the mobile and password.
     */
    public void register(LoginData accountInfo, ResponseCallback rc) {
        ApiRequest apiRequest = new ApiRequest("frame.account.register");
        apiRequest.params.
                put("mobile", accountInfo.mobile).
                put("verifyCode", accountInfo.verifyCode).
                put("password", accountInfo.password);
        apiRequest.params.build();
        sendService(apiRequest, rc);
    }

    /**
     * Only the mobile is sent. The callback's onStart runs before the request goes out.
     */
    public void checkAccount(LoginData accountInfo, ResponseCallback rc) {
        ApiRequest apiRequest = new ApiRequest("frame.account.check");
        apiRequest.params.put("mobile", accountInfo.mobile);
        apiRequest.params.build();
        rc.onStart();
        sendService(apiRequest, rc);
    }

    public void login(LoginData accountInfo, ResponseCallback rc) {
        ApiRequest apiRequest = new ApiRequest("frame.account.login");
        apiRequest.params.
                put("mobile", accountInfo.mobile).
                put("password", accountInfo.password);
        apiRequest.params.build();
        sendService(apiRequest, rc);
    }

    /**
     * smsCodeType goes out as "type". sendType is passed as the caller set it, which is 0 at both
     * callers in this package.
     */
    public void sendSmsCode(LoginData accountInfo, ResponseCallback rc) {
        ApiRequest apiRequest = new ApiRequest("frame.SmsService.send");
        apiRequest.params.
                put("mobile", accountInfo.mobile).
                put("type", accountInfo.smsCodeType).      //1注册，2为找回密码
                put("sendType", accountInfo.sendType).
                build();
        sendService(apiRequest, rc);
    }

    public void resetPassword(LoginData accountInfo, ResponseCallback rc) {
        ApiRequest apiRequest = new ApiRequest("frame.account.reset");
        apiRequest.params.
                put("mobile", accountInfo.mobile).
                put("password", accountInfo.password).
                put("verifyCode", accountInfo.verifyCode).
                build();
        sendService(apiRequest, rc);
    }


    /**
     * The code the user typed travels as "rand", together with the mobile and the type used when
     * the code was sent.
     */
    public void checkSmsCode(LoginData accountInfo, ResponseCallback rc) {
        ApiRequest apiRequest = new ApiRequest("frame.SmsService.check");
        apiRequest.params.
                put("mobile", accountInfo.mobile).
                put("rand", accountInfo.rand).
                put("type", accountInfo.smsCodeType).
                build();
        sendService(apiRequest, rc);

    }

}
