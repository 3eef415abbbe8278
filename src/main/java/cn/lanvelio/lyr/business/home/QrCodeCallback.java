/*
 * Requests the info endpoint through HomeDataService, passing itself as the callback. On success
 * it stores the returned QR code URL in preferences under "qrcode"; start and failure do nothing.
 */
package cn.lanvelio.lyr.business.home;

import cn.lanvelio.lyr.ui.base.ResponseCallback;
import cn.lanvelio.lyr.util.Preferences;
import cn.lanvelio.lyr.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class QrCodeCallback implements ResponseCallback {
    public void requestQrCode() {
        HomeDataService.getInstance().requestInfo(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(JSONObject result) {
        try {
            // A missing data object or qRCode key throws JSONException, which is printed and
            // leaves any previously stored value untouched.
            String url = result.getJSONObject("data").getString("qRCode");
            if (!StringUtils.isNullOrEmpty(url)) {
                Preferences.getDefault().setString("qrcode", url, Boolean.valueOf(true));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailed(int code, String errorMessage) {

    }
}
