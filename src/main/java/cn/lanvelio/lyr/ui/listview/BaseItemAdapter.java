/*
 * Adapts a list of items of type M to list rows. getView gets a reused or newly inflated
 * ViewHolder for layoutId and hands it, with the item at that position, to the subclass's
 * instantiationView, which fills the row. The list is held by reference, so callers that change it
 * must notify the adapter themselves.
 */
package cn.lanvelio.lyr.ui.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseItemAdapter<M> extends BaseAdapter {
    protected List<M> items;
    protected LayoutInflater mInflater;
    protected final int layoutId;
    protected final int headerlayoutId;
    protected final Context mContext;

    public BaseItemAdapter(Context mContext, List<M> items, int layoutId) {
        this(mContext, items, layoutId, 0);
    }

    public BaseItemAdapter(Context mContext, List<M> items, int layoutId, int headerlayoutId) {
        mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.layoutId = layoutId;
        this.headerlayoutId = headerlayoutId;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public M getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id names a row slot, not a particular item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // obtain reuses convertView's holder when the ListView recycles a row, so
        // instantiationView must set every view it touches or values from an earlier item stay
        // visible.
        ViewHolder holder = ViewHolder.obtain(mContext, convertView, parent, layoutId, position);
        instantiationView(holder, getItem(position));
        return holder.getRootView();
    }

    /**
     * 填充每个item.
     *
     * @param holder ViewHolder
     * @param item   M
     */
    protected abstract void instantiationView(ViewHolder holder, M item);
}
