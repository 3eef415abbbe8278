/*
 * Reports a failed Volley request to the callback, telling a missing connection apart from other
 * failures.
 */
package cn.lanvelio.lyr.net;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.app.LyrApplication;
import cn.lanvelio.lyr.ui.base.ResponseCallback;
import cn.lanvelio.lyr.util.NetworkUtil;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class VolleyErrorListener implements Response.ErrorListener {
    final HttpRequestManager manager;
    final ResponseCallback callback;

    VolleyErrorListener(HttpRequestManager manager, ResponseCallback callback){
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Connectivity is checked again when the error arrives. Offline gives what 3 with
        // no_network text, otherwise what 2 with bad_network text; the VolleyError itself is not
        // passed on.
        if(!NetworkUtil.isNetworkAvailable()){
            manager.sendCallbackMessage(3, LyrApplication.getInstance().getString(R.string.no_network), callback);

        }else{
            manager.sendCallbackMessage(2, LyrApplication.getInstance().getString(R.string.bad_network), callback);

        }
    }
}
