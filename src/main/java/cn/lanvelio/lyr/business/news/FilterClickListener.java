/*
 * Click handler for the filter button; it asks the news fragment to build and show the filter
 * popup.
 */
package cn.lanvelio.lyr.business.news;

import android.view.View;

class FilterClickListener implements View.OnClickListener {
    final NewsFragment fragment;

    FilterClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showFilterPopup();
    }
}
