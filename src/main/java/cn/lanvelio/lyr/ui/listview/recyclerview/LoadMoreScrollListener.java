/*
 * Watches scrolling on an LYRecyclerView's inner list to trigger paged loading. On each scroll it
 * works out the last visible adapter position for the layout manager in use and compares the items
 * left with a threshold. When the end is near, it sets loadingMore and calls the view's load-more
 * listener, and the adapter observers clear the flag on the next data change. Every scroll event
 * is also passed on to two optional listeners.
 */
package cn.lanvelio.lyr.ui.listview.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Scratch array for staggered layouts, sized to the span count on first use and refilled on
     * each scroll.
     */
    private int[] lastPositions;
    final LYRecyclerView recyclerView;

    LoadMoreScrollListener(LYRecyclerView rv) {
        recyclerView = rv;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();

        // Children attached to the RecyclerView, compared with the adapter's item count to tell
        // whether the list overflows its viewport.
        int totalItemCount = layoutManager.getChildCount();
        int totalCount = layoutManager.getItemCount();
        int lastItem = -1;

        // The layout type is resolved once and cached on the view. GridLayoutManager extends
        // LinearLayoutManager, so a grid matches the first test and is recorded as LINEAR, which
        // calls the same find methods.
        if (recyclerView.layoutType == null) {
            if (layoutManager instanceof LinearLayoutManager)
                recyclerView.layoutType = LYRecyclerView.LayoutType.LINEAR;
            else if (layoutManager instanceof GridLayoutManager)
                recyclerView.layoutType = LYRecyclerView.LayoutType.GRID;
            else if (layoutManager instanceof StaggeredGridLayoutManager)
                recyclerView.layoutType = LYRecyclerView.LayoutType.STAGGERED_GRID;
            else
                throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
        }

        switch (recyclerView.layoutType) {
            case LINEAR:
                lastItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                // scrollState receives the first visible position; the staggered case leaves it
                // unchanged.
                recyclerView.scrollState = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                break;
            case GRID:
                lastItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                recyclerView.scrollState = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
                break;
            case STAGGERED_GRID:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                if (lastPositions == null)
                    lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                // With several spans, the lowest visible item is the largest of the per-span last
                // positions.
                lastItem = recyclerView.findMaxValue(lastPositions);
                break;
        }

        // Fires when the items left after the last visible one are within the threshold held in
        // swipeEnabledLayoutType, the list overflows, no load is pending and the scroll is
        // downward. For example, 20 items with last visible 17 and a threshold of 3 give 3, which
        // triggers.
        if (totalCount - lastItem <= recyclerView.swipeEnabledLayoutType
                && totalCount > totalItemCount
                && !recyclerView.loadingMore && dy > 0) {
            // Set before the callback, so further scrolls cannot fire again until an adapter
            // change clears it.
            recyclerView.loadingMore = true;
            if (recyclerView.loadMoreListener != null) {
                if (recyclerView.moreProgressView != null)
                    recyclerView.moreProgressView.setVisibility(View.VISIBLE);
                // Passes the adapter's current item count, the threshold and the last visible
                // position.
                recyclerView.loadMoreListener.onScrolled(recyclerView.recyclerView.getAdapter().getItemCount()
                        , recyclerView.swipeEnabledLayoutType, lastItem);
            }
        }
        // Scroll events reach both optional listeners after load-more handling, whether or not a
        // load was triggered.
        if (recyclerView.extraScrollListener != null)
            recyclerView.extraScrollListener.onScrolled(view, dx, dy);
        if (recyclerView.externalScrollListener != null)
            recyclerView.externalScrollListener.onScrolled(view, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int newState) {
        super.onScrollStateChanged(view, newState);
        if (recyclerView.extraScrollListener != null)
            recyclerView.extraScrollListener.onScrollStateChanged(view, newState);
        if (recyclerView.externalScrollListener != null)
            recyclerView.externalScrollListener.onScrollStateChanged(view, newState);
    }
}
