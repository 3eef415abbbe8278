package cn.lanvelio.lyr.business.course.comment;

import android.view.View;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.ui.listview.recyclerview.CommentHolder;

/**
 * 帖子列表下拉箭头监听
 */
class DownArrowClickListener implements View.OnClickListener {

    final CourseCommentAdapter adapter;
    final CommentHolder holder;
    final int position;

    DownArrowClickListener(CourseCommentAdapter adapter, CommentHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    /**
     * The arrow view is looked up in this holder at click time; the adapter shows the report popup
     * under it for the topic at this position.
     */
    @Override
    public void onClick(View v) {
        adapter.selectedPosition = position;
        adapter.showReportPopup(holder.findView(R.id.topic_list_down_arrow));
    }
}
