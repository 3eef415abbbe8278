/*
 * Sends ApiRequests as JSON POSTs through one Volley queue, which is built lazily over OkHttp with
 * a disk cache and shared by all instances through static fields. Progress and results reach a
 * ResponseCallback as CallbackHandler messages. These are what 4 when a request is queued, 0 with
 * the response on success, a server code with its msg, and 2 or 3 with bad_network or no_network
 * text on transport failure.
 */
package cn.lanvelio.lyr.net;

import android.os.Message;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.app.LyrApplication;
import cn.lanvelio.lyr.ui.base.CallbackHandler;
import cn.lanvelio.lyr.ui.base.ResponseCallback;
import cn.lanvelio.lyr.util.NetworkUtil;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.File;

public class HttpRequestManager {

    private static final String TAG = HttpRequestManager.class
            .getSimpleName();
    /**
     * 缓存过期时间
     */
    private static final int EXPIRE_TIME = 60 * 3;
    /**
     * 最大disk缓存size byte为单位 5M
     */
    private static final int MAXDISKCACHEBYTES =  5 * 1024 * 1024;
    /**
     * Initial timeout in milliseconds, given to DefaultRetryPolicy.
     */
    private static final int NETWORK_TIMEOUT = 10000;

    private static RequestQueue requestQueue;
    /**
     * Static so that clearCache can reach it; it stays null until the first request builds the
     * queue.
     */
    private static Cache cache;
    public static final String DEFAULT_DIR = "lyr";

    /**
     * 获取网络请求队列
     *
     * @return
     */
    private RequestQueue getRequestQueue() {

        if (requestQueue == null) {
            OkHttpStack okHttpStack = new OkHttpStack();
            BasicNetwork network = new BasicNetwork(okHttpStack);

            // 缓存到应用私有缓存目录下的 DEFAULT_DIR
            File cacheDir = new File(LyrApplication.getInstance().getCacheDir(), DEFAULT_DIR);

            cache = new DiskBasedCache(cacheDir, MAXDISKCACHEBYTES);
            requestQueue = new RequestQueue(cache, network);
            requestQueue.start();
        }

        return requestQueue;
    }

    public void sendService(ApiRequest request, StringResult stringResult) {
        sendService(request, stringResult, null);
    }

    public void sendService(ApiRequest request, final ResponseCallback callback) {
        sendService(request, null, callback);
    }

    /**
     * The checks run in order. A null request is dropped. Without network, a non-cached request
     * gets message 3 and is not sent, while a cached one is still queued so Volley can answer from
     * the cache. A failed StringResult drops the call silently.
     */
    public void sendService(ApiRequest request, StringResult stringResult, final ResponseCallback callback) {
        if (request == null) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable() && !request.getShouldCache()) {
            this.sendCallbackMessage(3, LyrApplication.getInstance().getString(R.string.no_network), callback);
            return;
        }
        if (stringResult != null && !stringResult.getSuccess()) {
            return;
        }
        // Method 1 is Volley's POST; request.params is sent as it stands, so it must already be
        // populated.
        AuthJsonRequest jsonObjectRequest = new AuthJsonRequest(this, 1, request.getUrl(), request.params, new JsonSuccessListener(this,callback), new VolleyErrorListener(this,callback));
        this.sendCallbackMessage(0x04, null, callback);
        // Allows one retry, with the timeout growing by the multiplier: 10000 ms on the first try,
        // then 10000 + 10000 × 1.0 = 20000 ms.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(NETWORK_TIMEOUT,
                1,
                1.0f));
        // Tagging with the method name lets cancelAllTask cancel every pending call of that
        // method.
        jsonObjectRequest.setTag(request.getMethod());
        if (request.getShouldCache()) {
            jsonObjectRequest.setShouldCache(true);
            Cache.Entry entry = new Cache.Entry();
            entry.ttl = request.getTtl() == -1 ? EXPIRE_TIME : request.getTtl();
            jsonObjectRequest.setCacheEntry(entry);
        } else {
            jsonObjectRequest.setShouldCache(false);
        }
        this.getRequestQueue().add(jsonObjectRequest);
    }

    final void sendCallbackMessage(int what, Object obj, ResponseCallback callback) {
        if(callback != null){
            CallbackHandler mCallbackHandler = new CallbackHandler();
            Message mMessage = mCallbackHandler.obtainMessage();
            mMessage.what = what;
            mMessage.obj = obj;
            mCallbackHandler.setCallback(callback);
            mCallbackHandler.sendMessage(mMessage);
        }
    }

    /**
     * cancel all request with this method name
     *
     * @param methodName
     */
    public void cancelAllTask(String methodName) {
        this.getRequestQueue().cancelAll(methodName);
    }

    public static void clearCache(){
        if(cache != null){
            cache.clear();
        }
    }
}
