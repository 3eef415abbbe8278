/*
 * ListView whose horizontal drags are fed to a ScrollGestureListener. That listener scrolls
 * headerLayout and the second child of every visible row together by one shared offset kept in
 * scrollOffset. The owner must assign headerLayout before any scroll, since the listener reads it.
 */
package cn.lanvelio.lyr.ui.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * 头部可左右滑动的listview.并且每一行对应固定头部滑动.
 */
public class HeaderScrollListView extends ListView {
    private GestureDetector.OnGestureListener gestureListener = new ScrollGestureListener(this);
    private GestureDetector gestureDetector;
    public LinearLayout headerLayout;
    int scrollOffset = 0;
    private int screenWidth;

    public HeaderScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, gestureListener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every event but its result is ignored, so vertical list scrolling and
        // item clicks still go through normal dispatch.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public int getScreenWidth() {
        // Computed once and cached as the display width minus the measured width of the first
        // column, taken from the first row's first child or, with no rows, from headerLayout's
        // first child. Example: a 1080 px display and a 240 px column give 840. A result of 0 is
        // recomputed on the next call.
        if (screenWidth == 0) {
            screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
            if (getChildAt(0) != null) {
                screenWidth -= ((ViewGroup) getChildAt(0)).getChildAt(0).getMeasuredWidth();
            } else if(headerLayout != null) {
                screenWidth -= headerLayout.getChildAt(0).getMeasuredWidth();
            }
        }
        return screenWidth;
    }

    public int getHeadScrollX(){
        return headerLayout.getScrollX();
    }
}
