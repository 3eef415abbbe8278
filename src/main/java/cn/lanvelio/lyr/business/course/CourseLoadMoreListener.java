/*
 * On scroll to the end, fetches the next page while nextId is not -1 and at most 600 courses are
 * held; otherwise it only clears the indicators.
 */
package cn.lanvelio.lyr.business.course;

import cn.lanvelio.lyr.ui.listview.recyclerview.LYRecyclerView;

class CourseLoadMoreListener implements LYRecyclerView.OnLoadMoreListener {
    final CourseMainFragment fragment;

    CourseLoadMoreListener(CourseMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(int dx, int dy, int count) {
        if (fragment.params.nextId != -1 && fragment.courses.size() <= 600) {
            fragment.loadCourses();
        } else {
            fragment.listView.hideLoading();
            fragment.listView.finishRefresh();
        }
    }
}
