/*
 * Retries the load when the empty-list message is tapped, using the fragment's current page cursor
 * and network check.
 */
package cn.lanvelio.lyr.business.course.comment;

import android.view.View;

/**
 * Description：点击空列表事件
 */

class EmptyClickListener implements View.OnClickListener {
    final CourseCommentFragment fragment;
    EmptyClickListener(CourseCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadComments();
    }
}
