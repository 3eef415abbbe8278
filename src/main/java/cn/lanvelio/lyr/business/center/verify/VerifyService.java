/*
 * Sends the verification request through the inherited sendService, using one shared instance in
 * the same way as AccountService.
 */
package cn.lanvelio.lyr.business.center.verify;

import cn.lanvelio.lyr.login.LoginData;
import cn.lanvelio.lyr.net.ApiRequest;
import cn.lanvelio.lyr.net.HttpRequestManager;
import cn.lanvelio.lyr.ui.base.ResponseCallback;

/**
 * 个人认证请求
 */
public class VerifyService extends HttpRequestManager {
    private static VerifyService instance = new VerifyService();

    private VerifyService() {}

    public static VerifyService getInstance() {
        return instance;
    }

    /**
     * 医生认证
     */
    public void submitVerify(LoginData loginData, ResponseCallback callback) {
        ApiRequest request = new ApiRequest("lyr.staff.authed");
        // The id card goes as "no"; the mobile and code come from the phoneNum and randCode fields
        // of the LoginData. All three go in one request.
        request.params
                .put("no", loginData.idCard)
                .put("mobile", loginData.phoneNum)
                .put("rand", loginData.randCode)
                .build();
        sendService(request, callback);
    }

}
