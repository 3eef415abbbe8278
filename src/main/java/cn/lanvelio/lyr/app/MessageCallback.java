/*
 * Handles messages sent to LyrApplication.handler on that handler's Looper thread. For code 1001,
 * msg.obj must be a UserInfo, or the cast throws ClassCastException. Other codes are ignored.
 */
package cn.lanvelio.lyr.app;

import android.os.Handler;
import android.os.Message;

import cn.lanvelio.lyr.business.model.UserInfo;
import cn.lanvelio.lyr.ui.base.ObjectCache;
import cn.lanvelio.lyr.util.Preferences;

import com.alibaba.fastjson.JSON;

/**
 * Callback for LyrApplication.handler. Code 1001 caches the UserInfo in msg.obj and stores it as
 * JSON.
 */
final class MessageCallback implements Handler.Callback {

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                UserInfo userInfo = (UserInfo) msg.obj;
                ObjectCache.getInstance().put("user_info", userInfo);
                String value = JSON.toJSONString(userInfo);
                Preferences.getDefault().setString("user_info", value, false);
                break;
        }
        // Returning false lets Handler still call its own handleMessage after this callback.
        return false;
    }
}
