/*
 * Runnable that sets the news detail fragment's recyclerView to VISIBLE whenever it is run.
 */
package cn.lanvelio.lyr.business.news;

import android.view.View;

class ShowListViewRunnable implements Runnable {
    final NewsDetailFragment fragment;

    ShowListViewRunnable(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.recyclerView.setVisibility(View.VISIBLE);
    }
}
