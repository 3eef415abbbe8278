/*
 * Requests another page on each scroll callback while more pages remain.
 */
package cn.lanvelio.lyr.business.course.comment;

import cn.lanvelio.lyr.ui.listview.recyclerview.LYRecyclerView;

/**
 * Description：加载更多
 */

class LoadMoreListener implements LYRecyclerView.OnLoadMoreListener {
    final CourseCommentFragment fragment;
    LoadMoreListener(CourseCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(int dx, int dy, int itemCount) {
        // Loads while nextId is not -1 and at most 600 topics are held. At 601 topics it only
        // clears the loading and refresh indicators.
        if(fragment.pageBean2.nextId != -1 && fragment.topics.size()<=600){
            fragment.loadComments();
        }else {
            fragment.recyclerView.hideLoading();
            fragment.recyclerView.finishRefresh();
        }
    }
}
