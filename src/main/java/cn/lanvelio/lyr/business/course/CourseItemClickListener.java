/*
 * Handles a tap on a course row. It records the row, bumps its local view count, and opens
 * CourseActivity for result with a page flag chosen from the course status.
 */
package cn.lanvelio.lyr.business.course;

import android.os.Bundle;

import cn.lanvelio.lyr.ui.listview.recyclerview.BaseRecyclerAdapter2;

class CourseItemClickListener implements BaseRecyclerAdapter2.OnItemMoveListener<String> {
    final CourseMainFragment fragment;

    CourseItemClickListener(CourseMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemMove(int type, String data, int position) {
        // Saved so onActivityResult in CourseMainFragment can add the returned comment count to
        // this row.
        fragment.clickedPosition = position;
        fragment.courses.get(position).setBrowseNum(fragment.courses.get(position).getBrowseNum() + 1);
        // Status 1 opens the DemandFragment page and status 2 opens the CourseDetailFragment page.
        // Any other status opens nothing, but its view count is still bumped.
        if (fragment.courses.get(position).getStatus() == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt(CourseActivity.PAGE_FLAG_KEY, 4354);
            bundle.putString(CourseActivity.OPEN_ID_KEY, fragment.courses.get(position).getOpenId());
            fragment.openPageForResult(null, CourseActivity.class, bundle, CourseActivity.REQUEST_COURSE_DETAIL);
        } else if (fragment.courses.get(position).getStatus() == 2) {
            Bundle bundle = new Bundle();
            bundle.putInt(CourseActivity.PAGE_FLAG_KEY, 4371);
            bundle.putString(CourseActivity.OPEN_ID_KEY, fragment.courses.get(position).getOpenId());
            fragment.openPageForResult(null, CourseActivity.class, bundle, CourseActivity.REQUEST_COURSE_DETAIL);
        }
    }
}
