/*
 * Sends JSON requests through Volley with app version, app ID, access token and device ID headers,
 * and caches responses under a key built from the URL plus the body's "m" and "paramlist" fields
 * rather than the URL alone.
 */
package cn.lanvelio.lyr.net;

import cn.lanvelio.lyr.app.LyrApplication;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class AuthJsonRequest extends JsonObjectRequest{
    final HttpRequestManager manager;
    final String cacheKey;
    /**
     * jsonRequest must not be null, because the constructor reads its fields to build the cache
     * key.
     */
    AuthJsonRequest(HttpRequestManager manager, int method, String url, JSONObject jsonRequest,Response.Listener listener, Response.ErrorListener errorListener){
        super(method, url, jsonRequest, listener, errorListener);
        this.manager = manager;
        // Every API method is posted to the same URL, so the method and its parameters key the cache.
        cacheKey = url + jsonRequest.optString("m") + jsonRequest.optString("paramlist");
    }

    /**
     * Requests with the same URL, "m" and "paramlist" share one cache entry, and a missing field
     * adds an empty string.
     */
    @Override
    public String getCacheKey() {
        return cacheKey;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("AppVersion", LyrApplication.getInstance().getVersionName());
        headers.put("AppID", "YOUR_APP_ID");
        headers.put("AccessToken", LyrApplication.getInstance().getToken());
        headers.put("clientId", LyrApplication.getInstance().getDeviceUuid());
        return headers;
    }
}
