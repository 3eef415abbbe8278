/*
 * Describes one backend call: a method name, a URL, cache settings and a SignedParams body.
 * Callers' own fields go through put or addParam into a private extras object. populate then
 * writes into the body the common fields (version, device model, method, timestamp, optional user
 * id, device id), plus extras as a "paramlist" string and a "sig" digest over those same fields.
 * populate must run after the last parameter is added and before HttpRequestManager sends params
 * as the request body.
 */
package cn.lanvelio.lyr.net;

import android.text.TextUtils;

import cn.lanvelio.lyr.app.LyrApplication;
import cn.lanvelio.lyr.util.Preferences;
import cn.lanvelio.lyr.util.StringUtils;
import cn.lanvelio.lyr.util.crypto.DigestUtils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest {
    /**
     * API method
     */
    private String method;

    /**
     * is cache.
     */
    private boolean shouldCache = false;

    /**
     * 缓存过期时间
     */
    private int ttl = -1;


    /**
     * 接口请求地址
     */

    private String url;

    /**
     * 参数部分
     */
    public SignedParams params;

    /**
     * Constructor
     *
     * @param method API method
     */
    public ApiRequest(String method) {
        this.method = method;
        params = new SignedParams();
    }

    public String getDefaultUrl() {
        return "http://api.backend.example/";
    }

    /**
     * A null or empty url falls back to the default, which is then stored; setting "" brings the
     * default back on the next call.
     */
    public String getUrl() {
        if (TextUtils.isEmpty(url)) {
            url = getDefaultUrl();
        }
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod() {
        return this.method;
    }

    public void setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
    }

    public boolean getShouldCache() {
        return shouldCache;
    }

    public void setTtl(int ttl) {
        this.ttl = ttl;
    }

    public int getTtl() {
        return this.ttl;
    }

    /**
     * Only populate writes top-level keys, and it does so through super.put; every public put
     * lands in extras instead.
     */
    public class SignedParams extends JSONObject {
        private JSONObject extras = new JSONObject();

        /**
         * Builds the fields twice: totalParams is only hashed, while this object is what gets
         * sent. Calling it again overwrites every key, ts and sig included, with fresh values.
         */
        public void populate() {
            JSONObject totalParams = new JSONObject();
            // Read once so that the hashed ts and the sent ts are identical.
            String timestamp = System.currentTimeMillis() + "";
            String objectId = Preferences.getDefault().getString("user_id");
            try {
                totalParams.put("v", LyrApplication.getInstance().getVersionName());
                totalParams.put("osv", LyrApplication.getInstance().getDeviceModel());
                totalParams.put("at", "s");
                totalParams.put("m", method);
                totalParams.put("ts", timestamp);
                // oid goes into both copies or into neither, so the hashed set always equals the
                // sent set apart from sig.
                if (!StringUtils.isNullOrEmpty(objectId)) {
                    totalParams.put("oid", objectId);
                }
                totalParams.put("dc","a");
                totalParams.put("did", LyrApplication.getInstance().getDeviceUuid());
                // extras is stored as text, so the signature covers that exact string, and
                // parameters added afterwards are not sent until populate runs again.
                totalParams.put("paramlist",extras.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }



            // super.put is required here, because this class's own put would file these keys into
            // extras.
            try {
                super.put("v",LyrApplication.getInstance().getVersionName());
                super.put("osv",LyrApplication.getInstance().getDeviceModel());
                super.put("at","s");
                super.put("m", method);
                super.put("ts", timestamp);
                if (!StringUtils.isNullOrEmpty(objectId)) {
                    super.put("oid", objectId);
                }
                // The digest is taken from totalParams, which has no sig key, so the signature
                // never covers itself.
                super.put("sig", computeSignature(totalParams));
                super.put("dc","a");
                super.put("did", LyrApplication.getInstance().getDeviceUuid());
                super.put("paramlist",extras.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        private String randomDigits() {
            StringBuilder randomDigitsBuilder = new StringBuilder();
            Random random = new Random();
            int seedDigits = 31;
            for (int i = 0; i < seedDigits; i++) {
                randomDigitsBuilder.append(random.nextInt(10));
            }
            return randomDigitsBuilder.toString();
        }
        /**
         * The call's own parameters go into paramlist, like addParam.
         */
        @Override
        public SignedParams put(String key, Object value) {
            return addParam(key, value);
        }

        @Override
        public SignedParams put(String key, int value) {
            return addParam(key, value);
        }

        @Override
        public SignedParams put(String key, long value) {
            return addParam(key, value);
        }

        @Override
        public SignedParams put(String key, boolean value) {
            return addParam(key, value);
        }

        @Override
        public SignedParams put(String key, double value) {
            return addParam(key, value);
        }

        /**
         * build, prepare and sign are interchangeable; each one just runs populate.
         */
        public void build() {
            populate();
        }

        public void prepare() {
            populate();
        }

        public void sign() {
            populate();
        }

        /**
         * Returns this for chaining; a JSONException from put, such as for a null key, is printed
         * and the value is dropped.
         */
        public SignedParams addParam(String key,Object value){
            try {
                if(extras != null) {
                    extras.put(key,value);
                }else {
                    put(key,value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        /**
         * Sorts all keys ignoring case and appends each key followed by its value. It then appends
         * the saved token, or a fixed literal when none is stored, and returns the uppercased
         * digest. Example: {"ts":"5","m":"x"} sorts to m, ts and gives "mxts5" plus the token.
         * With no keys nothing is appended, not even the token.
         */
        public String computeSignature(JSONObject params) {
            String[] key_array = new String[params.length()];
            StringBuffer result = new StringBuffer();
            Iterator iterator = params.keys();
            int index = 0;
            while (iterator.hasNext()) {
                key_array[index] = (String) iterator.next();
                index++;
            }
            if (key_array.length > 0) {
                Arrays.sort(key_array, String.CASE_INSENSITIVE_ORDER);
                for (int i = 0; i < key_array.length; i++) {
                    result.append(key_array[i]);
                    try {
                        result.append(params.getString(key_array[i]));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                String token = Preferences.getDefault().getString("token");
                if (token != null && !token.isEmpty()) {
                    result.append(token);
                } else {
                    result.append("YOUR_ACCESS_KEY");
                }

                String stringParam = result.toString();
            }
            return DigestUtils.digest(result.toString()).toUpperCase();
        }
    }

}
