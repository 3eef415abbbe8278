/*
 * Checks on each layout pass whether the soft keyboard is open, by comparing the root view's
 * height with the main layout's height, and shows or hides the full-screen cover.
 */
package cn.lanvelio.lyr.business.course.demand;

import android.view.View;
import android.view.ViewTreeObserver;

import cn.lanvelio.lyr.R;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final DemandFragment outer;

    KeyboardLayoutListener(DemandFragment demandFragment) {
        outer = demandFragment;
    }

    @Override
    public void onGlobalLayout() {
        int heightDiff = outer.mainLayout.getRootView().getHeight() - outer.mainLayout.getHeight();
        // For example, a 1920 px root over a 1200 px layout gives 720, so the cover is shown.
        if (heightDiff > 100) {//高度差大于100时视为软键盘弹出
            //显示全屏盖布
            outer.stateView.setVisibility(R.id.full_back, View.VISIBLE);
        } else {
            //隐藏全屏盖布
            outer.stateView.setVisibility(R.id.full_back, View.GONE);
        }
    }
}
