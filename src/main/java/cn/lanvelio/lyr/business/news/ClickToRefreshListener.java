/*
 * Tap handler for the tap-to-refresh message shown over an empty news list after a failed load; it
 * resends the news request with the current parameters.
 */
package cn.lanvelio.lyr.business.news;

import android.view.View;

class ClickToRefreshListener implements View.OnClickListener {
    final NewsFragment fragment;

    ClickToRefreshListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadNews();
    }
}
