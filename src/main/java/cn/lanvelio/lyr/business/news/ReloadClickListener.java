/*
 * Tap handler for the no-network message shown on first load; it resends the news request with the
 * current parameters.
 */
package cn.lanvelio.lyr.business.news;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final NewsFragment fragment;

    ReloadClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadNews();
    }
}
