/*
 * Detects the soft keyboard from layout passes of the topic list and keeps the comment bar in step
 * with it. Each pass compares the display height with the bottom of the visible window frame. Only
 * when that gap changes does it show or hide the comment bar, post an EventServiceResultHome and,
 * when the keyboard is open, scroll the replied row just above it. All state it reads and writes
 * lives on TopicMainFragment.
 */
package cn.lanvelio.lyr.business.topic;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import cn.lanvelio.lyr.business.home.EventServiceResultHome;
import de.greenrobot.event.EventBus;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CommentReplyClickListener2 clickListener;

    KeyboardLayoutListener(CommentReplyClickListener2 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onGlobalLayout() {
        clickListener.fragment.commentEdit.requestFocus();
        Rect r = new Rect();
        clickListener.fragment.rootView.getWindowVisibleDisplayFrame(r);
        int screenHeight = clickListener.fragment.rootView.getRootView().getHeight();
        // The root view height minus the visible frame height counts every inset that covers the
        // window, an open keyboard included.
        clickListener.fragment.navBarHeight = screenHeight - (r.bottom - r.top);
        DisplayMetrics metrics = new DisplayMetrics();
        clickListener.fragment.windowManager.getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        // Acting only on a change keeps repeated layout passes, including those caused by
        // notifyDataSetChanged below, from scrolling again.
        if ((height - r.bottom)!=clickListener.fragment.keyboardHeight) {
            clickListener.fragment.keyboardHeight = (height - r.bottom);
            // A gap over 150 px is treated as an open keyboard; smaller gaps count as closed and
            // hide the bar.
            if (clickListener.fragment.keyboardHeight > 150) {
                clickListener.fragment.commentLayout.setVisibility(View.VISIBLE);
                EventServiceResultHome deleteEvent = new EventServiceResultHome(false);
                EventBus.getDefault().post(deleteEvent);
                clickListener.fragment.listOffset = clickListener.fragment.listHeight - clickListener.fragment.replyItemHeight - clickListener.fragment.editBarHeight;
                // Example: listHeight 1700, replyItemHeight 300, editBarHeight 120 and keyboard
                // 800 give listOffset 1280 and a top offset of 480, so the row ends at 780, just
                // above the bar and keyboard.
                int position = clickListener.fragment.listOffset - clickListener.fragment.keyboardHeight;
                ((LinearLayoutManager) clickListener.fragment.recyclerView.getRecyclerView().getLayoutManager()).scrollToPositionWithOffset(clickListener.fragment.replyPosition, position);
                clickListener.fragment.adapter.notifyDataSetChanged();

            } else {
                clickListener.fragment.commentLayout.setVisibility(View.GONE);
                EventServiceResultHome deleteEvent = new EventServiceResultHome(true);
                EventBus.getDefault().post(deleteEvent);
            }
        }
    }
}
