/*
 * Loads the next comment page when the list scrolls to its end, unless paging is over.
 */
package cn.lanvelio.lyr.business.course.detail;

import cn.lanvelio.lyr.ui.listview.recyclerview.LYRecyclerView;

class LoadMoreListener implements LYRecyclerView.OnLoadMoreListener {
    final CourseDetailFragment fragment;

    LoadMoreListener(CourseDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(int x, int y, int totalItemCount) {
        // A nextId of -1 or more than 600 loaded topics stops paging and only clears the
        // indicators.
        if (fragment.commentPager.nextId == -1 || fragment.topicList.size() > 600) {
            fragment.recyclerView.hideLoading();
            fragment.recyclerView.finishRefresh();
        } else {
            fragment.loadComments();
        }
    }
}
