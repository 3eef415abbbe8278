/*
 * Tap handler for the no-network message shown when the page becomes visible again; it resends the
 * news request.
 */
package cn.lanvelio.lyr.business.news;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final NewsFragment fragment;

    RetryClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadNews();
    }
}
