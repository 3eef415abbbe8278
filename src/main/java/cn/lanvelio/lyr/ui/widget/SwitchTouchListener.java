/*
 * Touch listener installed by SwitchView that always returns false, so every event goes on to the
 * view's own onTouchEvent.
 */
package cn.lanvelio.lyr.ui.widget;

import android.view.MotionEvent;
import android.view.View;

class SwitchTouchListener implements View.OnTouchListener {
    final SwitchView switchView;

    SwitchTouchListener(SwitchView switchView) {
        this.switchView = switchView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
