/*
 * Lists filter groups, one row per group, showing the group's type as a title above a grid of its
 * tabs. Every time a row is bound it gets a fresh TabAdapter over that group's tab list and a
 * FilterItemClickListener that toggles tabs in that same list. A tab's selection state is stored
 * on the FilterItem itself, so it survives rebinding.
 */
package cn.lanvelio.lyr.business.common;

import android.content.Context;
import android.widget.GridView;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.business.model.FilterGroup;
import cn.lanvelio.lyr.business.model.FilterItem;
import cn.lanvelio.lyr.ui.base.BaseListAdapter;
import cn.lanvelio.lyr.ui.listview.ViewHolder;

import java.util.List;

public class FilterAdapter extends BaseListAdapter<FilterGroup> {

	public FilterAdapter(Context context,
			List<FilterGroup> list, int layoutId) {
		super(context, list, layoutId);
	}

	@Override
	protected void instantiationView(ViewHolder holder, FilterGroup item) {
		holder.setText(R.id.title, item.getType());
		List<FilterItem> tabs = item.getTabs();
		
		// A new inner adapter is created on each bind, so the grid always reflects the current
		// group's tabs even when the row view is recycled.
		TabAdapter mAdapter = new TabAdapter(mContext, tabs, R.layout.common_filter_grid_item);
		GridView mView = holder.findView(R.id.grid);
		mView.setOnItemClickListener(new FilterItemClickListener(this,tabs,mAdapter));
		mView.setAdapter(mAdapter);
		
	}
	
	class TabAdapter extends BaseListAdapter<FilterItem> {

		public TabAdapter(Context context, List<FilterItem> list,
				int layoutId) {
			super(context, list, layoutId);
		}

		@Override
		protected void instantiationView(ViewHolder holder, FilterItem item) {
			updateTabView(holder,item);
		}
		
		/**
		 * The text colour is the only selection cue: color_main when the tab is selected,
		 * color_333333 when it is not.
		 */
		protected void updateTabView(ViewHolder holder, FilterItem item){
			holder.setText(R.id.content, item.getName());
			if(item.isSelected()){
				holder.setTextColor(R.id.content, mContext.getResources().getColor(R.color.color_main));
			}else{
				holder.setTextColor(R.id.content, mContext.getResources().getColor(R.color.color_333333));
			}
		}
		
	}
}
