/*
 * Bridges the account HTTP calls to the UI through EventBus. Each instance carries a page flag and
 * passes itself as the ResponseCallback to AccountService. When the reply comes, it turns the
 * result into an event that the calling fragment filters by that flag. On success, flags 1, 2 and
 * 8 also store the returned session; flags 4, 6, 9 and 18 produce EventCheckVerifyCode events;
 * flags 3, 5 and 7 only report ret 0. Callers in this package create one handler per request, and
 * it keeps no state beyond its flag.
 */
package cn.lanvelio.lyr.login;

import cn.lanvelio.lyr.business.common.BaseResultEvent;
import cn.lanvelio.lyr.business.model.UserInfo;
import cn.lanvelio.lyr.app.LyrApplication;
import cn.lanvelio.lyr.ui.base.ResponseCallback;
import cn.lanvelio.lyr.util.Preferences;
import cn.lanvelio.lyr.util.StringUtils;

import com.alibaba.fastjson.JSON;
import com.igexin.sdk.PushManager;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帐号处理
 */
public class AccountRequestHandler implements ResponseCallback {

    // 页面标识，决定请求结束后发出哪种事件
    private int pageFlag;

    /**
     * The flag must match a case in onFailed and onSuccess. A flag missing from a switch posts no
     * event, so the caller would never hear back.
     */
    public AccountRequestHandler(int pageFlag) {
        this.pageFlag = pageFlag;
    }

    @Override
    public void onFailed(int errorCode, String msg) {
        // Failures keep the server's error code as ret, so subscribers can tell them apart from
        // success, which posts ret 0. For example, flag 7 with errorCode 2 becomes
        // BaseResultEvent(7) with ret 2 and the server message.
        switch (pageFlag) {
            case 1:
            case 2:
            case 3:
            case 5:
            case 7:
            case 8: {
                BaseResultEvent event = new BaseResultEvent(pageFlag);
                event.setRet(errorCode);
                event.setMsg(msg);
                EventBus.getDefault().post(event);
                break;
            }
            case 4:
            case 6:
            case 9:
            case 18: {
                // The verify-code event is built without the handler's flag, so subscribers tell
                // it apart by its type.
                EventCheckVerifyCode checkVerifyCodeEvent = new EventCheckVerifyCode();
                checkVerifyCodeEvent.setRet(errorCode);
                checkVerifyCodeEvent.setMsg(msg);
                EventBus.getDefault().post(checkVerifyCodeEvent);
                break;
            }
        }
    }

    @Override
    public void onSuccess(JSONObject response) {

        switch (pageFlag) {
            case 1:
            case 2:
            case 8: {
                try {
                    // The whole data object is kept as a string for fastjson parsing and for
                    // storage. Token and openId are read from it separately, and openId becomes
                    // the user id.
                    String userInfoStr = response.getString("data");
                    String token = response.getJSONObject("data").getString("token");
                    String userId = response.getJSONObject("data").getString("openId");
                    LyrApplication.getInstance().setToken(token);


                    LyrApplication.getInstance().setUserId(userId);
                    // The openId is bound as this device's alias in the push SDK only when
                    // UserInfo parsed and has a non-empty openId.
                    UserInfo userInfo = JSON.parseObject(userInfoStr, UserInfo.class);
                    if (userInfo != null && !StringUtils.isNullOrEmpty(userInfo.getOpenId())) {
                        PushManager.getInstance().bindAlias(LyrApplication.getInstance(), userInfo.getOpenId());
                    }
                    LyrApplication.getInstance().setUserInfo(userInfo);
                    // The same three values are written to Preferences and committed once after
                    // all three, so they persist beyond the in-memory application fields.
                    Preferences.getDefault().setString("user_id", userId, true);
                    Preferences.getDefault().setString("token", token, true);
                    Preferences.getDefault().setString("user_info", userInfoStr, true);
                    Preferences.getDefault().commit();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Flags 1, 2 and 8 all end in a ret-0 event tagged with their own flag.
                BaseResultEvent event = new BaseResultEvent(pageFlag);
                event.setRet(0);
                EventBus.getDefault().post(event);
                break;
            }
            case 4:
            case 6:
            case 9:
            case 18: {
                try {
                    EventCheckVerifyCode checkVerifyCodeEvent = new EventCheckVerifyCode();
                    checkVerifyCodeEvent.setRet(0);
                    // The verifyCode from the response's data object rides on the event for the
                    // subscriber.
                    checkVerifyCodeEvent.setVerifyCode(response.getJSONObject("data").getString("verifyCode"));
                    EventBus.getDefault().post(checkVerifyCodeEvent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 3:
            case 5:
            case 7:{
                // Flags 3, 5 and 7 (the SMS send and account check in the fragments) need nothing
                // from the body, so only ret 0 is passed on.
                BaseResultEvent event = new BaseResultEvent(pageFlag);
                event.setRet(0);
                EventBus.getDefault().post(event);
                break;
            }
        }
    }

    /**
     * Left empty. AccountService.checkAccount calls it before sending, so it has no effect here.
     */
    @Override
    public void onStart() {

    }

    /**
     * Each request method hands the data and this handler, as callback, to the shared
     * AccountService.
     */
    public void login(LoginData accountInfo) {
        AccountService.getInstance().login(accountInfo, this);
    }

    public void register(LoginData accountInfo) {
        AccountService.getInstance().register(accountInfo, this);
    }

    /**
     * 帐号检查
     *
     * @param accountInfo 包含手机号(不需要验证码)
     */
    public void checkAccount(LoginData accountInfo) {
        AccountService.getInstance().checkAccount(accountInfo, this);
    }

    public void sendSmsCode(LoginData accountInfo) {
        AccountService.getInstance().sendSmsCode(accountInfo, this);
    }

    public void checkSmsCode(LoginData accountInfo) {
        AccountService.getInstance().checkSmsCode(accountInfo, this);
    }

    public void resetPassword(LoginData accountInfo) {
        AccountService.getInstance().resetPassword(accountInfo, this);
    }

}
