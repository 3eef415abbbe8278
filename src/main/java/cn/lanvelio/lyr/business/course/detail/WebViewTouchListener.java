/*
 * Hides the keyboard when the header WebView is touched; returning false lets the WebView still
 * handle the touch.
 */
package cn.lanvelio.lyr.business.course.detail;

import android.view.MotionEvent;
import android.view.View;

/**
 * webView触摸时隐藏输入法
 */
class WebViewTouchListener implements View.OnTouchListener {
    final CourseDetailHeaderBinder binder;

    WebViewTouchListener(CourseDetailHeaderBinder binder) {
        this.binder = binder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        binder.fragment.hideKeyboard();
        return false;
    }
}
