/*
 * Turns a successful Volley JSON response into a callback message chosen by its "code" field.
 */
package cn.lanvelio.lyr.net;

import cn.lanvelio.lyr.ui.base.ResponseCallback;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class JsonSuccessListener implements Response.Listener{

    final HttpRequestManager manager;
    final ResponseCallback callback;
    JsonSuccessListener(HttpRequestManager manager,ResponseCallback callback){
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject)response);
    }

    /**
     * Code 0 sends what 0 with the whole object. Any other code sends that code as what, with the
     * "msg" text, so {"code":5,"msg":"x"} gives what 5 and "x". A missing code or msg sends what 1
     * with the exception text.
     */
    public void handleResponse(JSONObject response){
        try {
            if (response.getInt("code") == 0) {
                manager.sendCallbackMessage(0, response, callback);
            } else {
                manager.sendCallbackMessage(response.getInt("code"), response.getString("msg"), callback);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            manager.sendCallbackMessage(1, e.getMessage(), callback);
        }
    }
}
