/*
 * Base adapter for list views backed by a List, leaving subclasses only to fill in a row. getView
 * gets a ViewHolder from ViewHolder.obtain for layoutId and the position, passes it with the item
 * to instantiationView and returns its root view.
 */
package cn.lanvelio.lyr.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.lanvelio.lyr.ui.listview.ViewHolder;

import java.util.List;

/**
 * 抽象类，为LYR
 * 
 */
public abstract class BaseListAdapter<M> extends BaseAdapter
{
	protected LayoutInflater mInflater;

	protected final Context mContext;

	protected final int layoutId;
	/**
	 * The three-argument constructor passes 0.
	 */
	protected final int headerlayoutId;

	/**
	 * Held by reference, not copied; getCount and getItem read it directly, so it must be
	 * non-null, and changes to it show after notifyDataSetChanged.
	 */
	protected List<M> items;

	public BaseListAdapter(Context context,List<M> items, int layoutId)
	{
		this(context,items,layoutId, 0);
	}

	public BaseListAdapter(Context context,List<M> items, int layoutId, int headerlayoutId)
	{
		this.mInflater = LayoutInflater.from(context);
		this.mContext = context;
		this.layoutId = layoutId;
		this.headerlayoutId = headerlayoutId;
		this.items = items;

	}

	/**
	 * 返回item总数
	 */
	@Override
	public int getCount()
	{
		return items.size();
	}

	/**
	 * 获取item对象
	 */
	@SuppressWarnings("unchecked")
	@Override
	public M getItem(int position)
	{
		return items.get(position);
	}

	/**
	 * 获取Item的ID
	 */
	@Override
	public long getItemId(int position)
	{
		// The position doubles as the id, so ids change when items are inserted or removed.
		return position;
	}

	/**
	 * 获得viewHolder的轻量级实例
	 */
	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder = ViewHolder.obtain(mContext, convertView,
				parent, layoutId, position);
		instantiationView(viewHolder, getItem(position));
		return viewHolder.getRootView();
	}

	/**
	 * 暴露给子类实例化Item中的控件
	 */
	protected abstract void instantiationView(ViewHolder viewHolder, M t);
}
