/*
 * Touch listener that dismisses the PickerPopupWindow when a finger lifts at a y above the top of
 * its contentView; it returns true, so it consumes every touch event it receives.
 */
package cn.lanvelio.lyr.ui.widget;

import android.view.MotionEvent;
import android.view.View;

class DialogTouchListener implements View.OnTouchListener {
    final PickerPopupWindow dialog;

    DialogTouchListener(PickerPopupWindow dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int top = dialog.contentView.getTop();
        final int y = (int)event.getY();
        if(event.getAction() == MotionEvent.ACTION_UP && y < top){
            dialog.dismiss();
        }
        return true;
    }
}
