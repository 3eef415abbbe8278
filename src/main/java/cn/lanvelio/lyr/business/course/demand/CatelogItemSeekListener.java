/*
 * Handles an item move in the catalog list. It records the chosen index and converts that item's
 * start time from milliseconds to whole seconds. It then repaints the list and posts the seek
 * second as a CourseCommentReply on the default EventBus.
 */
package cn.lanvelio.lyr.business.course.demand;

import cn.lanvelio.lyr.business.course.comment.CourseCommentReply;
import cn.lanvelio.lyr.ui.listview.recyclerview.BaseRecyclerAdapter2;

import de.greenrobot.event.EventBus;

class CatelogItemSeekListener implements BaseRecyclerAdapter2.OnItemMoveListener<String> {
    final DemandCatelogFragment outer;

    CatelogItemSeekListener(DemandCatelogFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onItemMove(int position, String data, int leftMarqueeTextView) {
        // The third argument, leftMarqueeTextView, is the index into items, not position.
        outer.selectedIndex = leftMarqueeTextView;
        // The cast applies to getStartMs before the division, and integer division truncates, so
        // 83500 ms gives 83.
        outer.seekPosition = (int) outer.items.get(leftMarqueeTextView).getStartMs() / 1000;

        CourseCommentReply courseDtoEvent = new CourseCommentReply();
        courseDtoEvent.setSeekToPosition(outer.seekPosition);
        courseDtoEvent.setPageFlag(4357);
        outer.adapter.notifyDataSetChanged();
        EventBus.getDefault().post(courseDtoEvent);
    }
}
