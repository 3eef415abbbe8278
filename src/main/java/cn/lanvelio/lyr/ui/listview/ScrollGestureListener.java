/*
 * Turns horizontal drags on a HeaderScrollListView into matching scrolls of its header and of
 * every visible row's second child. The offset is clamped to the width left beside the first
 * column.
 */
package cn.lanvelio.lyr.ui.listview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
    final HeaderScrollListView listView;

    ScrollGestureListener(HeaderScrollListView listView) {
        super();
        this.listView = listView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Scroll the header and the body of every row by the same clamped horizontal offset.
        synchronized (listView) {
            int distance = (int) distanceX;
            int scrollX = listView.headerLayout.getScrollX();
            int listWidth = listView.getWidth();
            // A move that would go left of 0 becomes no move, and one that would pass the right
            // end is cut to end exactly there. Example: width 1000, getScreenWidth 600, header
            // scrollX 380 and distance 30 give 1010 > 1000, so change = 1000 - 600 - 380 = 20.
            int change = distance + scrollX < 0 ? 0 : distance;
            if (distance + scrollX + listView.getScreenWidth() > listWidth){
                change = listWidth - listView.getScreenWidth() - scrollX;
            }
            listView.scrollOffset += change;
            int childCount = listView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View item = listView.getChildAt(i);
                View body =  ((ViewGroup)item).getChildAt(1);
                // Rows are moved to the absolute scrollOffset rather than by change, so a recycled
                // row arriving with an old offset snaps into line.
                if(body.getScrollX() != listView.scrollOffset) {
                    body.scrollTo(listView.scrollOffset, 0);
                }
            }
            listView.headerLayout.scrollBy(change, 0);
        }
        listView.requestLayout();
        return true;
    }
}
