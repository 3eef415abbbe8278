/*
 * Lets a pull-down start only when the target content cannot scroll any further up.
 */
package cn.lanvelio.lyr.ui.pulldown_refresh;

import android.os.Build;
import android.view.View;
import android.widget.AbsListView;

/**
 * A default {@link OnRefreshListener} that allows pulling down only when the content
 * is scrolled to its top.
 */
public abstract class ScrollChecker implements OnRefreshListener {
    /**
     * From API 14 this asks canScrollVertically(-1). Below that, an AbsListView counts as scrolled
     * when it has children and either its first visible position is past 0 or its first child's
     * top is above the top padding; for example, a top of -10 with padding 0 gives true. An empty
     * list gives false, and other views check getScrollY() > 0.
     */
    public static boolean canScrollUp(View target) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH ? target instanceof AbsListView ? ((AbsListView) target).getChildCount() > 0
                && (((AbsListView) target).getFirstVisiblePosition() > 0 || ((AbsListView) target).getChildAt(0).getTop() < ((AbsListView) target).getPaddingTop())
                : target.getScrollY() > 0 : target.canScrollVertically(-1);
    }

    /**
     * pain and header are not used; only the target's scroll state decides.
     */
    public static boolean isAtTop(PullDownRefreshLayout2 pain, View target, View header) {
        return !canScrollUp(target);
    }

    @Override
    public boolean canPullDown(PullDownRefreshLayout2 pain, View target, View header) {
        return isAtTop(pain, target, header);
    }
}
