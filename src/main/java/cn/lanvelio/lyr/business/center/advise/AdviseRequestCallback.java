/*
 * Carries a feedback request's outcome back to the UI. send starts the request with this object as
 * its callback. onSuccess and onFailed each post a BaseResultEvent tagged with the constructor's
 * pageFlag, so a subscriber can tell which screen the result belongs to.
 */
package cn.lanvelio.lyr.business.center.advise;

import cn.lanvelio.lyr.business.common.BaseResultEvent;
import cn.lanvelio.lyr.ui.base.ResponseCallback;

import org.json.JSONObject;

public class AdviseRequestCallback implements ResponseCallback {
    private int pageFlag;
    
    public AdviseRequestCallback(int pageFlag) {
        this.pageFlag = pageFlag;
    }

    public void send(String content) {
        FeedbackService.getInstance().sendFeedback(content, this);
    }

    @Override
    public void onSuccess(JSONObject jsonObj) {
        BaseResultEvent event = new BaseResultEvent(pageFlag);
        // Success is posted as ret 0. Failures carry the error code and reason instead, and
        // AdviseFragment switches on that code.
        event.setRet(0);
        de.greenrobot.event.EventBus.getDefault().post(event);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFailed(int code, String reason) {
        BaseResultEvent event = new BaseResultEvent(pageFlag);
        event.setRet(code);
        event.setMsg(reason);
        de.greenrobot.event.EventBus.getDefault().post(event);
    }
}
