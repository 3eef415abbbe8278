/*
 * List adapter base that keeps a context and a list of any element type. It answers count, item
 * and id from that list and hands each getView to the subclass's getItemView unchanged.
 */
package cn.lanvelio.lyr.ui.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter over a list of images; subclasses build each cell in getItemView.
 */
public abstract class BaseImageAdapter extends BaseAdapter {

	protected Context mContext;

	protected List<?> mList;

	public BaseImageAdapter(Context context, List<?> list) {
		this.mContext = context;
		this.mList = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view draws no rows instead of failing.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getItemView(position, convertView, parent);
	}

	public abstract View getItemView(int position, View convertView, ViewGroup parent);
}
