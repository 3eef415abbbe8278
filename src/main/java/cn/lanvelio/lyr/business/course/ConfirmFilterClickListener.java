/*
 * Applies the filter popup. It copies each selected tab into the query filters, reloads the course
 * list from the first page and closes the popup.
 */
package cn.lanvelio.lyr.business.course;

import android.view.View;
import android.widget.PopupWindow;

import cn.lanvelio.lyr.business.model.FilterGroup;
import cn.lanvelio.lyr.business.model.FilterItem;

class ConfirmFilterClickListener implements View.OnClickListener {
    final CourseMainFragment fragment;
    final PopupWindow window;

    ConfirmFilterClickListener(CourseMainFragment fragment, PopupWindow window) {
        this.fragment = fragment;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        // 收集已选标签，带标签重新查询
        fragment.params.nextId = 0;
        // When no groups are loaded, the previous filters stay unchanged.
        if (fragment.params.getFilters() != null && fragment.filterGroups.size() > 0) {
            fragment.params.getFilters().clear();
            for (FilterGroup group : fragment.filterGroups) {
                for (FilterItem item : group.getTabs()) {
                    if (item.isSelected()) {
                        FilterItem filter = new FilterItem();
                        // The name is the group code and the value is the tab value. For example,
                        // two selected tabs in one group give two entries with the same name.
                        filter.setName(group.getCode());
                        filter.setValue(item.getValue());
                        fragment.params.getFilters().add(filter);
                    }
                }
            }
        }
        fragment.loadCourses();
        window.dismiss();
    }
}
