/*
 * Global layout callback added by CommentClickHandler that puts focus back on the comment box
 * every time the view tree is laid out again.
 */
package cn.lanvelio.lyr.business.news;

import android.view.ViewTreeObserver;

class FocusOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CommentClickHandler handler;

    FocusOnLayoutListener(CommentClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onGlobalLayout() {
        handler.fragment.commentEdit.requestFocus();
    }
}
