/*
 * HorizontalScrollView that reports every change of scroll position to a list of registered
 * listeners, so other views can follow its horizontal scroll. addScrollListener and
 * removeScrollListener edit a ScrollListenerList, and onScrollChanged fans each change out to it
 * before the framework's own handling runs.
 */
package cn.lanvelio.lyr.ui.listview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * HorizontalScrollView.
 */
public class HorizontalScrollContainer extends HorizontalScrollView {
    private static final String TAG = "HTHorizontalScrollView";

    ScrollListenerList listenerList = new ScrollListenerList();

    public HorizontalScrollContainer(Context context) {
        super(context);
    }

    public HorizontalScrollContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalScrollContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Listeners get the new (l, t) and previous (oldl, oldt) scroll positions before the
        // superclass handles the change.
        if (listenerList != null) {
            listenerList.dispatchScrolled(l, t, oldl, oldt);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * OnScrollListener.
     */
    public interface OnScrollListener {
        void onScrolled(int l, int t, int oldl, int oldt);
    }

    /**
     * OnScrollListener list.
     */
    public static class ScrollListenerList {
        List<OnScrollListener> listeners;

        public ScrollListenerList() {
            listeners = new ArrayList<>();
        }

        public void addListener(OnScrollListener listener) {
            listeners.add(listener);
        }

        public void removeListener(OnScrollListener listener) {
            listeners.remove(listener);
        }

        public void dispatchScrolled(int l, int t, int oldl, int oldt) {
            // Loops by index and skips null entries, so a null passed to addListener is passed
            // over during dispatch.
            if (listeners == null || listeners.size() == 0) {
                return;
            }
            for (int i = 0; i < listeners.size(); i++) {
                if (listeners.get(i) != null) {
                    listeners.get(i).onScrolled(l, t, oldl, oldt);
                }
            }
        }
    }

    public void addScrollListener(OnScrollListener listener) {
        listenerList.addListener(listener);
    }

    public void removeScrollListener(OnScrollListener listener) {
        listenerList.removeListener(listener);
    }

}
