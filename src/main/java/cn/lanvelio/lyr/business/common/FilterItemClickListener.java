/*
 * Toggles the selection of the tapped tab and redraws only that group's grid.
 */
package cn.lanvelio.lyr.business.common;

import android.view.View;
import android.widget.AdapterView;

import cn.lanvelio.lyr.business.model.FilterItem;

import java.util.List;

class FilterItemClickListener implements AdapterView.OnItemClickListener {

	final FilterAdapter adapter;

	final List tabs;

	final FilterAdapter.TabAdapter tabAdapter;

	FilterItemClickListener(FilterAdapter filteradapter, List list,
			FilterAdapter.TabAdapter tabadapter) {
		this.adapter = filteradapter;
		this.tabs = list;
		this.tabAdapter = tabadapter;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i,
			long l) {
		// Selection is not exclusive: tapping one tab leaves the others untouched, so several tabs
		// in a group can be selected at once.
		FilterItem filteritem = (FilterItem) tabs.get(i);
		if (filteritem.isSelected())
			filteritem.setSelected(false);
		else
			filteritem.setSelected(true);
		// Refreshing the tab adapter re-runs updateTabView, which recolours the tab.
		tabAdapter.notifyDataSetChanged();
	}
}
