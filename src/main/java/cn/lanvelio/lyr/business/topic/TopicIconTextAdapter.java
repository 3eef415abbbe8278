/*
 * List adapter that shows each PopupItem as two texts: the title in the fontimage view and the
 * subtitle in the text view. The base adapter calls instantiationView for each row, and every data
 * entry must be a PopupItem or the cast throws.
 */
package cn.lanvelio.lyr.business.topic;

import android.content.Context;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.ui.listview.BaseItemAdapter;
import cn.lanvelio.lyr.ui.listview.ViewHolder;

import java.util.List;

/**
 * Detail:图标加文字的列表适配器.
 */
public class TopicIconTextAdapter extends BaseItemAdapter {
    public TopicIconTextAdapter(Context context, List data, int layoutResId) {
        super(context, data, layoutResId);
    }

    /**
     * 对每个Item组件中的控件进行实例化
     */
    @Override
    protected void instantiationView(ViewHolder holder, Object data) {
        PopupItem item = (PopupItem) data;
        bindItem(holder, item);
    }

    /**
     * 对每个item中的控件添加数据
     *
     * @param holder
     */
    protected void bindItem(ViewHolder holder, PopupItem item) {
        holder.setText(R.id.fontimage, item.title);
        holder.setText(R.id.text, item.subtitle);
    }
    private int itemType;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
