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

    DownArrowClickListener(CourseCommentAdapter adapter, CommentHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * The arrow view is looked up in this holder at click time; the adapter does the toggling.
     */
    @Override
    public void onClick(View v) {
        adapter.toggleDownArrow(holder.findView(R.id.topic_list_down_arrow));
    }
}
