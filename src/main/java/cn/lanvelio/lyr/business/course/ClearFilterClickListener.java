/*
 * Resets the filter popup: clicking clear unselects every tab in every group the fragment holds,
 * then redraws the popup list.
 */
package cn.lanvelio.lyr.business.course;

import android.view.View;

import cn.lanvelio.lyr.business.common.FilterAdapter;
import cn.lanvelio.lyr.business.model.FilterGroup;
import cn.lanvelio.lyr.business.model.FilterItem;

class ClearFilterClickListener implements View.OnClickListener {
    final CourseMainFragment fragment;
    final FilterAdapter adapter;

    ClearFilterClickListener(CourseMainFragment fragment, FilterAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // 清除所有选中的标签
        for (FilterGroup group : fragment.filterGroups) {
            for (FilterItem item : group.getTabs()) {
                item.setSelected(false);
            }
        }
        // Nothing is reloaded here. The cleared selection only reaches the query when confirm is
        // pressed.
        adapter.notifyDataSetChanged();
    }
}
