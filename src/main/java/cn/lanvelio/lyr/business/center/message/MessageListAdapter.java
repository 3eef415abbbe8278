/*
 * Binds MessageItem rows for the message list: title, time, unread dot and optional content. Each
 * row also gets a click listener that routes to itemChildClickListener, which MessageListFragment
 * sets.
 */
package cn.lanvelio.lyr.business.center.message;

import android.content.Context;
import android.view.View;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.business.model.center.MessageItem;
import cn.lanvelio.lyr.ui.listview.recyclerview.BaseRecyclerAdapter2;
import cn.lanvelio.lyr.ui.listview.recyclerview.CommentHolder;
import cn.lanvelio.lyr.util.StringUtils;

import java.util.List;

/**
 * 消息列表适配器
 *
 */
public class MessageListAdapter extends BaseRecyclerAdapter2<MessageItem> {

    public MessageListAdapter(Context mContext, List<MessageItem> mData, int layoutId) {
        super(mContext, mData, layoutId);
    }

    @Override
    public void onBindItem(CommentHolder helper, int position) {
        MessageItem item = getItem(position);
        helper.setText(R.id.title, item.getTitle());
        // Both branches set visibility explicitly, because a recycled holder still shows the
        // previous row's state.
        if (!item.isReaded()) {
            helper.setVisibility(R.id.unread_flag, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.unread_flag, View.GONE);
        }
        if (StringUtils.isNullOrEmpty(item.getContent())) {
            helper.setVisibility(R.id.content, View.GONE);
        } else {
            helper.setVisibility(R.id.content, View.VISIBLE);
            helper.setText(R.id.content, item.getContent());
        }

        // A new listener per bind captures this row's item, so a recycled holder reports the item
        // it currently shows.
        helper.setOnClickListener(R.id.message_item, new MessageItemClickListener(this, item));

        helper.setText(R.id.time, item.getTime());
    }

}
