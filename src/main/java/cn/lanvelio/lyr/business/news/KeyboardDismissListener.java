/*
 * Hides the news detail screen's soft keyboard whenever the view it is attached to is touched.
 */
package cn.lanvelio.lyr.business.news;

import android.view.MotionEvent;
import android.view.View;

class KeyboardDismissListener implements View.OnTouchListener {
    final NewsDetailFragment fragment;

    KeyboardDismissListener(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.hideKeyboard();
        // Returning false leaves the event unconsumed, so the view still scrolls and clicks
        // normally.
        return false;
    }
}
