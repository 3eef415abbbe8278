/*
 * Turns the selections in the filter popup into query filters, reloads news from the first page
 * and closes the popup. The filter map is rebuilt from scratch each time: it is cleared, then each
 * selected item's value is stored under its group's code, with several selections in one group
 * joined by commas. Groups with nothing selected get no entry.
 */
package cn.lanvelio.lyr.business.news;

import android.view.View;
import android.widget.PopupWindow;

import cn.lanvelio.lyr.business.model.FilterGroup;
import cn.lanvelio.lyr.business.model.FilterItem;

import java.util.List;

class ConfirmFilterClickListener implements View.OnClickListener {
    final NewsFragment fragment;
    final PopupWindow popupWindow;

    ConfirmFilterClickListener(NewsFragment fragment, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        fragment.filterParams.getFilters().clear();
        for (FilterGroup filterGroup : fragment.filterGroups) {
            List<FilterItem> filterItemList = filterGroup.getTabs();
            for (FilterItem filterItem : filterItemList) {
                if (filterItem.isSelected()) {
                    // E.g. group code "type" with items "a" and "b" selected ends as the single
                    // entry "type" -> "a,b".
                    if (fragment.filterParams.getFilters().containsKey(filterGroup.getCode())) {
                        String temp = fragment.filterParams.getFilters().get(filterGroup.getCode());
                        fragment.filterParams.getFilters().put(filterGroup.getCode(), temp + "," + filterItem.getValue());
                    } else {
                        fragment.filterParams.getFilters().put(filterGroup.getCode(), filterItem.getValue());
                    }
                }
            }
        }
        // Page 1 makes the result handler replace the current list instead of appending to it.
        fragment.filterParams.setPageNum(1);
        fragment.loadNews();
        popupWindow.dismiss();
    }
}
