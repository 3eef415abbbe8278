/*
 * Forwards a tap on a news row to the adapter's itemMoveListener, passing the row view id, an
 * empty string and the bound position; it does nothing while no listener is set.
 */
package cn.lanvelio.lyr.business.news;

import android.view.View;

import cn.lanvelio.lyr.R;

class NewsItemClickListener implements View.OnClickListener {
    final NewsListAdapter adapter;
    final int position;

    NewsItemClickListener(NewsListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemMoveListener != null)
            adapter.itemMoveListener.onItemMove(R.id.news_item_main, "", position);
    }
}
