/*
 * Touch listener on the article WebView that hides the detail screen's keyboard and returns false
 * so the WebView still receives the touch.
 */
package cn.lanvelio.lyr.business.news;

import android.view.MotionEvent;
import android.view.View;

class WebViewTouchListener implements View.OnTouchListener {
    final NewsItemBinder binder;

    WebViewTouchListener(NewsItemBinder binder) {
        this.binder = binder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        binder.fragment.hideKeyboard();
        return false;
    }
}
