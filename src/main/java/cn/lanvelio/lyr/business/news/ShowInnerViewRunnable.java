/*
 * Runnable that sets the detail screen's recyclerView to VISIBLE, reaching the fragment through
 * the web view client's outer field.
 */
package cn.lanvelio.lyr.business.news;

import android.view.View;

class ShowInnerViewRunnable implements Runnable {
    final NewsDetailFragment.DetailWebViewClient fragment;

    ShowInnerViewRunnable(NewsDetailFragment.DetailWebViewClient fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.outer.recyclerView.setVisibility(View.VISIBLE);
    }
}
