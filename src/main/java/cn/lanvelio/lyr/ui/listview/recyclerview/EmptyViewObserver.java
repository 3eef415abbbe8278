/*
 * Observes adapter changes for an LYRecyclerView and updates its loading and empty-message state.
 * Each range or full-change callback calls updateEmptyState, which hides any progress views and
 * resets the loadingMore flag. It then toggles the message stub by whether the adapter has rows.
 */
package cn.lanvelio.lyr.ui.listview.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class EmptyViewObserver extends RecyclerView.AdapterDataObserver {

    final LYRecyclerView recyclerView;

    EmptyViewObserver(LYRecyclerView rv) {
        recyclerView = rv;
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        super.onItemRangeChanged(positionStart, itemCount);
        updateEmptyState();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        super.onItemRangeInserted(positionStart, itemCount);
        updateEmptyState();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        super.onItemRangeRemoved(positionStart, itemCount);
        updateEmptyState();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount);
        updateEmptyState();
    }

    @Override
    public void onChanged() {
        super.onChanged();
        updateEmptyState();
    }

    private void updateEmptyState() {
        // Progress views may be null and are only hidden when present.
        if (recyclerView.progressStub != null)
            recyclerView.progressStub.setVisibility(View.GONE);
        if (recyclerView.moreProgressView != null)
            recyclerView.moreProgressView.setVisibility(View.GONE);
        recyclerView.loadingMore = false;

        // A count of 0 shows the message stub and any other count hides it, but only when a
        // message layout id was set.
        if (recyclerView.recyclerView.getAdapter().getItemCount() == 0 && recyclerView.messageLayoutId != 0)
            recyclerView.messageStub.setVisibility(View.VISIBLE);
        else if (recyclerView.messageLayoutId != 0)
            recyclerView.messageStub.setVisibility(View.GONE);
    }
}
