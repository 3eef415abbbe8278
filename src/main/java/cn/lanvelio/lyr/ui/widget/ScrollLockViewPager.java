/*
 * ViewPager whose scroll position can be frozen: while canScroll is false, every scrollTo call on
 * it is dropped, so the pager stays where it is; scrolling is allowed by default.
 */
package cn.lanvelio.lyr.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 手动锁定ViewPager，无法滚动 <br>
 */
public class ScrollLockViewPager extends ViewPager {
    private static final String TAG = ScrollLockViewPager.class.getSimpleName();
    private boolean canScroll = true;

    public ScrollLockViewPager(Context context) {
        super(context);
    }

    public ScrollLockViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setcanScroll(boolean canScroll){
        this.canScroll = canScroll;
    }
    @Override
    public void scrollTo(int x, int y) {
        if(canScroll){
            super.scrollTo(x, y);
        }
    }
}
