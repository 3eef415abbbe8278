/*
 * ViewPager whose swiping can be switched off: while noScroll is true it neither intercepts
 * touches from its children nor handles its own, so drags never change pages; only touch handling
 * is overridden, and noScroll starts false.
 */
package cn.lanvelio.lyr.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以设置禁止滑动的ViewPager <br>
 */
public class NoScrollViewPager extends ViewPager {
    private boolean noScroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(noScroll) {
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(noScroll) {
            // Returning false here lets children keep receiving the whole gesture.
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }


}
