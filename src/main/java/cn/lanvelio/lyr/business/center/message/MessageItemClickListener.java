/*
 * Per-row click listener created in MessageListAdapter.onBindItem. A tap passes the row's item,
 * with id message_item, to the adapter's item child listener.
 */
package cn.lanvelio.lyr.business.center.message;

import android.view.View;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.business.model.center.MessageItem;

class MessageItemClickListener implements View.OnClickListener {
    final MessageListAdapter adapter;
    final MessageItem item;

    MessageItemClickListener(MessageListAdapter adapter, MessageItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Until MessageListFragment.onPageResume sets the listener, taps do nothing.
        if (adapter.itemChildClickListener != null) {
            adapter.itemChildClickListener.onItemChildClick(R.id.message_item, item);
        }
    }
}
