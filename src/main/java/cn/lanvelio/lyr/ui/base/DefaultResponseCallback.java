/*
 * No-op ResponseCallback, so a caller overrides only the callbacks it needs.
 */
package cn.lanvelio.lyr.ui.base;

import org.json.JSONObject;

public class DefaultResponseCallback implements ResponseCallback {
    @Override
    public void onSuccess(JSONObject json) {

    }

    @Override
    public void onFailed(int code, String err) {

    }

    @Override
    public void onStart() {

    }
}
