/*
 * Asks for focus on the fragment's comment box again on each global layout pass, reaching the box
 * through the reply listener.
 */
package cn.lanvelio.lyr.business.course.detail;

import android.view.ViewTreeObserver;

class FocusOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CommentReplyListener listener;

    FocusOnLayoutListener(CommentReplyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        listener.fragment.commentEdit.requestFocus();
    }
}
