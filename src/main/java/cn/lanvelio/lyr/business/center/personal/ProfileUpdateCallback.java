/*
 * Sends single profile fields through the shared AccountService and also acts as the callback for
 * the reply. The type chosen at construction decides what the reply does. The head type posts a
 * BaseResultEvent with page flag 4100, carrying ret 0 on success or the failure code and message.
 * Type 19 posts an event built with 19 instead. The default profile type, like any other value,
 * posts nothing.
 */
package cn.lanvelio.lyr.business.center.personal;

import cn.lanvelio.lyr.business.common.BaseResultEvent;
import cn.lanvelio.lyr.ui.base.ResponseCallback;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class ProfileUpdateCallback implements ResponseCallback {

    public static final int TYPE_HEAD_REQUEST = 3;
    public static final int TYPE_PROFILE_REQUEST = 4;
    /**
     * Fixed at construction. It affects only how the reply is handled, not which field is sent, so
     * any update method can be called on any instance.
     */
    private int requestType;

    public ProfileUpdateCallback() {
        this.requestType = TYPE_PROFILE_REQUEST;
    }

    public ProfileUpdateCallback(int type) {
        this.requestType = type;
    }

    /**
     * 更改医生姓名
     */
    public void updateName(String name) {
        AccountService.getInstance().updateName(name, this);
    }


    /**
     * 上传医生头像
     */
    public void updateHead(String url) {
        AccountService.getInstance().updateHead(url, this);
    }

    /**
     * 上传医生性别
     */
    public void updateSex(String sex) {
        AccountService.getInstance().updateSex(sex, this);
    }

    /**
     * 更改医生昵称
     */
    public void updateNick(String nick) {
        AccountService.getInstance().updateNick(nick, this);
    }

    /**
     * 上传医生生日
     */
    public void updateBirth(String birth) {
        AccountService.getInstance().updateBirth(birth, this);
    }

    /**
     * 上传手机号
     */
    public void updateMobile(String mobile, String randCode) {
        AccountService.getInstance().updateMobile(mobile, randCode, this);
    }


    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        if (requestType == TYPE_HEAD_REQUEST) {
            BaseResultEvent event = new BaseResultEvent();
            event.setRet(0);
            event.setPageFlag(4100);
            EventBus.getDefault().post(event);
        } else if (requestType == 19) {
            // Uses the constructor that takes a page flag, where the head branch uses setPageFlag.
            BaseResultEvent event = new BaseResultEvent(19);
            event.setRet(0);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onFailed(int i, String s) {
        if (requestType == TYPE_HEAD_REQUEST) {
            BaseResultEvent event = new BaseResultEvent();
            event.setPageFlag(4100);
            // The server's failure code becomes ret, so receivers switch on it the same way they
            // check for a success of 0.
            event.setRet(i);
            event.setMsg(s);
            EventBus.getDefault().post(event);
        } else if (requestType == 19) {
            BaseResultEvent event = new BaseResultEvent(19);
            event.setRet(i);
            event.setMsg(s);
            EventBus.getDefault().post(event);
        }
    }
}
