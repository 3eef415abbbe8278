/*
 * A single shared instance that turns down a second click on the same view within 600 ms of the
 * last click it accepted. It holds the view through a weak reference, so the view is not kept
 * alive by it.
 */
package cn.lanvelio.lyr.util;

import android.view.View;

import java.lang.ref.WeakReference;

public class ClickDebouncer {

    private WeakReference<View> lastView;
    private long lastTime;
    private long interval = 600;
    private static ClickDebouncer instance;

    private ClickDebouncer() {

    }

    public static ClickDebouncer getInstance() {
        if (instance == null) {
            instance = new ClickDebouncer();
        }
        return instance;
    }

    public boolean isNewClick(View view) {
        // A click on a different view, or one after the interval, is accepted and resets the
        // reference time. For example, clicks at 0, 400 and 700 ms on one view give true, false,
        // true.
        if (System.currentTimeMillis() - lastTime < interval && lastView != null && lastView.get() == view) {
            return false;
        }
        lastView = new WeakReference<>(view);
        lastTime = System.currentTimeMillis();
        return true;
    }

}
