/*
 * Builds account profile update requests and hands each one, with the caller's callback, to the
 * inherited sendService. Every public method creates a fresh ApiRequest for the same action
 * string, puts one field (two for the mobile, whose code goes under "rand"), builds the parameters
 * and sends; none of them waits for or reads the reply. A single eagerly created instance is
 * shared through getInstance, and it keeps no per-request state.
 */
package cn.lanvelio.lyr.business.center.personal;

import cn.lanvelio.lyr.net.ApiRequest;
import cn.lanvelio.lyr.net.HttpRequestManager;
import cn.lanvelio.lyr.ui.base.ResponseCallback;

/**
 * 帐号信息更新请求
 */
public class AccountService extends HttpRequestManager {
    //更新账号资料接口
    private static final String ACTION_UPDATE_ACCOUNT = "frame.account.update";

    /**
     * Created at class load, so getInstance never returns null and needs no locking.
     */
    private static AccountService instance = new AccountService();

    /**
     * Private, so the shared instance is the only one.
     */
    private AccountService() {
    }

    public static AccountService getInstance() {
        return instance;
    }

    /**
     * 更改姓名
     */
    public void updateName(String name, ResponseCallback callback) {
        ApiRequest request = new ApiRequest(ACTION_UPDATE_ACCOUNT);
        // build() comes after the last put; every update method below follows the same pattern.
        request.params
                .put("name", name)
                .build();
        sendService(request, callback);
    }

    /**
     * 上传头像
     */
    public void updateHead(String head, ResponseCallback callback) {
        ApiRequest request = new ApiRequest(ACTION_UPDATE_ACCOUNT);
        request.params
                .put("head", head)
                .build();
        sendService(request, callback);
    }

    /**
     * 上传性别
     */
    public void updateSex(String sex, ResponseCallback callback) {
        ApiRequest request = new ApiRequest(ACTION_UPDATE_ACCOUNT);
        request.params
                .put("sex", sex)
                .build();
        sendService(request, callback);
    }

    /**
     * 更改昵称
     */
    public void updateNick(String nick, ResponseCallback callback) {
        ApiRequest request = new ApiRequest(ACTION_UPDATE_ACCOUNT);
        request.params
                .put("nick", nick)
                .build();
        sendService(request, callback);
    }

    /**
     * 上传生日
     */
    public void updateBirth(String birth, ResponseCallback callback) {
        ApiRequest request = new ApiRequest(ACTION_UPDATE_ACCOUNT);
        request.params
                .put("birth", birth)
                .build();
        sendService(request, callback);
    }

    /**
     * 上传手机号码
     */
    public void updateMobile(String mobile, String randcode, ResponseCallback callback) {
        // The mobile and its verification code are sent together in one request.
        ApiRequest request = new ApiRequest(ACTION_UPDATE_ACCOUNT);
        request.params
                .put("mobile", mobile)
                .put("rand", randcode)
                .build();
        sendService(request, callback);
    }

}
