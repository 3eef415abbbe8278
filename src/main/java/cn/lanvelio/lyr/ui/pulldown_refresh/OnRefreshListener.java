/*
 * Callback pair that PullDownRefreshLayout2 wraps into a PtrHandler, passing the layout itself to
 * each call.
 */
package cn.lanvelio.lyr.ui.pulldown_refresh;

import android.view.View;

/**
 * Asks whether a pull may start and is told when the refresh begins (ultra-ptr's PtrHandler).
 */
public interface OnRefreshListener {

    boolean canPullDown(PullDownRefreshLayout2 layout, View content, View header);

    void onRefresh(PullDownRefreshLayout2 layout);
}
