/*
 * Item-click callback that SearchFragment.initData attaches through RecyclerItemTouchListener.
 * onItemClick takes no action, so opening a result goes through ItemClickHandler.
 */
package cn.lanvelio.lyr.business.search;

import android.view.View;

import cn.lanvelio.lyr.ui.listview.recyclerview.listener.RecyclerItemTouchListener;

class ResultClickListener implements RecyclerItemTouchListener.OnItemClickListener {
    private final SearchFragment fragment;

    ResultClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View childView, int position) {
    }

}
