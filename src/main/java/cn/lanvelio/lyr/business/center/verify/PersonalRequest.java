/*
 * Submits the verification and relays the outcome on the event bus as a BaseResultEvent that
 * carries the page flag given at construction. Success posts ret 0; failure posts the failure code
 * and message. Receivers filter on that flag.
 */
package cn.lanvelio.lyr.business.center.verify;

import cn.lanvelio.lyr.business.common.BaseResultEvent;
import cn.lanvelio.lyr.login.LoginData;
import cn.lanvelio.lyr.ui.base.ResponseCallback;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class PersonalRequest implements ResponseCallback {
    private int pageFlag;

    public PersonalRequest(int pageFlag) {
        this.pageFlag = pageFlag;
    }

    public void verifyAndBind(LoginData loginData) {
        VerifyService.getInstance().submitVerify(loginData, this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        BaseResultEvent event = new BaseResultEvent(pageFlag);
        event.setRet(0);
        // Posted for every successful reply; the returned JSON is not read.
        EventBus.getDefault().post(event);
    }

    @Override
    public void onFailed(int i, String s) {
        BaseResultEvent event = new BaseResultEvent(pageFlag);
        event.setRet(i);
        event.setMsg(s);
        EventBus.getDefault().post(event);
    }
}
