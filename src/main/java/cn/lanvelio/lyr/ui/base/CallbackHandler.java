/*
 * Handler that turns request-result messages into ResponseCallback calls on the thread whose
 * looper it was created on, picking the call by msg.what. Success passes msg.obj as a JSONObject,
 * and the start code calls onStart. Failure codes pass msg.obj as a String together with the code.
 * The network and token-expiry codes first show a toast, and token expiry may also log out and
 * open the login page. With no callback set, results are dropped, but those side effects still
 * happen.
 */
package cn.lanvelio.lyr.ui.base;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.app.LyrApplication;
import cn.lanvelio.lyr.login.LoginActivity;
import cn.lanvelio.lyr.ui.widget.ToastUtil;

import org.json.JSONObject;

public class CallbackHandler extends Handler {

    public static final int CODE_ERROR = -1;
    public static final int CODE_TOKEN_EXPIRED = -2;
    public static final int CODE_NETWORK_ERROR = -3;
    public static final int CODE_CANCELLED = -4;

    public static final int CODE_SUCCESS = 0;
    public static final int CODE_FAIL_1 = 1;
    public static final int CODE_FAIL_2 = 2;
    public static final int CODE_FAIL_3 = 3;

    public static final int CODE_START = 4;
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;

    /**
     * 低16位掩码
     */
    public static final int FLAG_MASK_LOW = 0x0000FFFF;
    /**
     * 高位标志掩码
     */
    public static final int FLAG_MASK_HIGH = 0x00060000;

    public static final int CODE_SERVER_ERROR = 700;

    /**
     * Set through setCallback; while null, every message is dropped after any toast or logout.
     */
    private ResponseCallback callback;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case CallbackHandler.CODE_SUCCESS:
                // The named cases cast obj without checks, so a wrong type throws
                // ClassCastException; only the default branch tolerates other types.
                JSONObject json = (JSONObject) msg.obj;
                if (callback != null) {
                    callback.onSuccess(json);
                }
                break;
            case CallbackHandler.CODE_FAIL_1:
                String errMsg1 = (String) msg.obj;
                if (callback != null) {
                    callback.onFailed(CODE_FAIL_1, errMsg1);
                }
                break;
            case CallbackHandler.CODE_FAIL_2:
                String errMsg2 = (String) msg.obj;
                if (callback != null) {
                    callback.onFailed(CODE_FAIL_2, errMsg2);
                }
                break;
            case CallbackHandler.CODE_FAIL_3:
                String errMsg3 = (String) msg.obj;
                if (callback != null) {
                    callback.onFailed(CODE_FAIL_3, errMsg3);
                }
                break;
            case CallbackHandler.CODE_START:
                if (callback != null) {
                    callback.onStart();
                }
                break;
            // 700 is reported to the callback with its own code, like the negative codes below.
            case CallbackHandler.CODE_SERVER_ERROR:
                String errMsg7 = (String) msg.obj;
                if (callback != null) {
                    callback.onFailed(msg.what , errMsg7);
                }
                break;
            case CallbackHandler.CODE_NETWORK_ERROR:
                // The toast uses the application context, and the callback still receives the
                // failure afterwards.
                ToastUtil.showToastRes(LyrApplication.getInstance()
                        .getApplicationContext(), R.string.bad_network,
                        Toast.LENGTH_SHORT);
                String errMsg0 = (String) msg.obj;
                if (callback != null) {
                    callback.onFailed(msg.what, errMsg0);
                }
                break;
            case CallbackHandler.CODE_TOKEN_EXPIRED:
                BaseActivity activity = LyrApplication.getInstance()
                        .getCurrentPage();
                // Logout, toast and redirect run only for a live page that is not already the
                // login page, so repeated expiry messages while on login do not reopen it; the
                // callback is notified either way.
                if (activity != null && !activity.isFinishing()) {
                    if (!(activity instanceof LoginActivity)) {
                        LyrApplication.getInstance().logout();
                        ToastUtil.showToastRes(LyrApplication.getInstance(),
                                R.string.token_out_date, Toast.LENGTH_SHORT);
                        activity.openPage(LoginActivity.class);
                    }
                }
                String errMsg6 = (String) msg.obj;
                if (callback != null) {
                    callback.onFailed(msg.what, errMsg6);
                }
                break;
            default:
                // Codes without a case, such as CODE_CANCELLED, 5 or 6, land here. A non-String or
                // null obj becomes an empty message, so what=5 with a null obj calls onFailed(5,
                // "").
                String errMsg = null;
                if (msg.obj instanceof String) {
                    errMsg = (String) msg.obj;
                }
                if( errMsg == null) {
                    errMsg = "";
                }
                if (callback != null) {
                    callback.onFailed(msg.what, errMsg);
                }
                break;
        }
    }

    public void setCallback(ResponseCallback callback) {
        this.callback = callback;
    }

}
