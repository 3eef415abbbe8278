/*
 * Resets every option in the fragment's shared filter groups to unselected and redraws the popup
 * list. It does not touch the query or reload news; that happens only when confirm is pressed.
 */
package cn.lanvelio.lyr.business.news;

import android.view.View;

import cn.lanvelio.lyr.business.common.FilterAdapter;
import cn.lanvelio.lyr.business.model.FilterItem;
import cn.lanvelio.lyr.business.model.FilterGroup;

import java.util.Iterator;
import java.util.List;

class ClearFilterClickListener implements View.OnClickListener {
    final NewsFragment fragment;
    final FilterAdapter adapter;

    ClearFilterClickListener(NewsFragment fragment, FilterAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Iterator<FilterGroup> iterator = fragment.filterGroups.iterator();
        while (iterator.hasNext()) {
            List<FilterItem> filterItemList = iterator.next().getTabs();
            for (FilterItem filterItem : filterItemList) {
                filterItem.setSelected(false);
            }
        }
        // Selection state lives on the FilterItem objects the adapter displays, so the list must
        // be told to redraw to show the cleared boxes.
        adapter.notifyDataSetChanged();
    }
}
