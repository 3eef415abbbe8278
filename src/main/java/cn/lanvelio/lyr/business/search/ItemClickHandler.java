/*
 * Forwards a tap on a result row to the adapter's itemMoveListener. It passes the layout id as
 * fromPosition, an empty string as data and the row position, captured at bind time, as
 * toPosition.
 */
package cn.lanvelio.lyr.business.search;

import android.view.View;

import cn.lanvelio.lyr.R;

class ItemClickHandler implements View.OnClickListener {
    private final SearchResultAdapter adapter;
    final int position;

    ItemClickHandler(SearchResultAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, the tap is dropped.
        if (adapter.itemMoveListener != null) {
            adapter.itemMoveListener.onItemMove(R.id.search_list_item_layout, "", position);
        }
    }
}
