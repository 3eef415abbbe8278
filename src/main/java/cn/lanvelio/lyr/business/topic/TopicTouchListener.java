package cn.lanvelio.lyr.business.topic;

import android.view.MotionEvent;
import android.view.View;

/**
 * Any touch on the list hides the keyboard.
 */
class TopicTouchListener implements View.OnTouchListener {
    final TopicMainFragment fragment;

    TopicTouchListener(TopicMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.hideKeyboard();
        // Returns false so the touch still reaches the list and scrolling keeps working.
        return false;
    }
}
