/*
 * Click handler that forwards a tap on the add button to the news fragment, which builds and shows
 * the add drop-down menu.
 */
package cn.lanvelio.lyr.business.news;

import android.view.View;

class AddClickListener implements View.OnClickListener {
    final NewsFragment fragment;

    AddClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showAddMenu();
    }
}
