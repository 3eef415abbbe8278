/*
 * Click listener for a retry view that calls the ViewLoadingCallBack's inner callback's onRetry,
 * but only when that callback is set and NetworkUtil.getNetworkType() returns nonzero.
 */
package cn.lanvelio.lyr.ui.widget;

import android.view.View;

import cn.lanvelio.lyr.util.NetworkUtil;

/**
 * Retry监听器 <br>
 */
class RetryClickListener implements View.OnClickListener {
    final ViewLoadingCallBack callback;
    RetryClickListener(ViewLoadingCallBack loadingCallBack) {
        this.callback = loadingCallBack;
    }
    @Override
    public void onClick(View v) {
        if( callback.callback != null) {
            if(NetworkUtil.getNetworkType() == 0) {
                return;
            }
            callback.callback.onRetry();
        }
    }
}
