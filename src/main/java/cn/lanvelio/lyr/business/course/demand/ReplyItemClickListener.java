/*
 * Turns an item tap into a CourseCommentReply carrying the position, the fragment's pageFlag and
 * the tapped course's openId, and posts it on the default EventBus. The position indexes the same
 * courseItems list that the adapter shows.
 */
package cn.lanvelio.lyr.business.course.demand;

import cn.lanvelio.lyr.business.course.comment.CourseCommentReply;
import cn.lanvelio.lyr.ui.listview.recyclerview.BaseRecyclerAdapter2;
import de.greenrobot.event.EventBus;

class ReplyItemClickListener implements BaseRecyclerAdapter2.OnItemMoveListener<String> {
    final RelevantCourseFragment fragment;

    ReplyItemClickListener(RelevantCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemMove(int viewId, String s, int position) {
        CourseCommentReply reply = new CourseCommentReply();
        reply.setPosition(position);
        reply.setPageFlag(fragment.pageFlag);
        reply.setOpenId(fragment.courseItems.get(position).getOpenId());
        EventBus.getDefault().post(reply);
    }
}
