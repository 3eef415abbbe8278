/*
 * Makes GestureDetector.onTouchEvent return true on the up event of a single tap, which
 * RecyclerItemTouchListener treats as an item click.
 */
package cn.lanvelio.lyr.ui.listview.recyclerview.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SingleTapListener extends GestureDetector.SimpleOnGestureListener {
    final RecyclerItemTouchListener touchListener;

    SingleTapListener(RecyclerItemTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
