/*
 * Global-layout callback that asks for focus on the fragment's comment box on every layout pass of
 * the view tree it is registered on.
 */
package cn.lanvelio.lyr.business.course.demand;

import android.view.ViewTreeObserver;

class CommentFocusListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final DemandFragment outer;

    CommentFocusListener(DemandFragment demandFragment) {
        outer = demandFragment;
    }

    @Override
    public void onGlobalLayout() {
        outer.commentEdit.requestFocus();
    }
}
