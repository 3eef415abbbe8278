/*
 * Ties pull-to-refresh to the course list. Pulling is allowed only at the top of the list, and a
 * refresh restarts paging from the first page.
 */
package cn.lanvelio.lyr.business.course;

import android.view.View;

import cn.lanvelio.lyr.ui.pulldown_refresh.PullDownRefreshLayout2;
import cn.lanvelio.lyr.ui.pulldown_refresh.ScrollChecker;

class CourseRefreshListener extends ScrollChecker {
    final CourseMainFragment fragment;

    CourseRefreshListener(CourseMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canPullDown(PullDownRefreshLayout2 parent, View app, View indicator) {
        return fragment.listView.isScrolledToTop();
    }

    @Override
    public void onRefresh(PullDownRefreshLayout2 refreshLayout) {
        // With nextId 0, the success handler clears the old list before adding the new page.
        fragment.params.nextId = 0;
        fragment.loadCourses();
    }
}
