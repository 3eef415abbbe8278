/*
 * Keeps an LYRecyclerView's progress and empty-message views in step with its adapter. Every
 * data-change callback goes to updateEmptyState, which hides both progress views and clears
 * loadingMore. It then shows the message stub only while the adapter reports zero items.
 */
package cn.lanvelio.lyr.ui.listview.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class EmptyStateObserver extends RecyclerView.AdapterDataObserver {

    final LYRecyclerView recyclerView;

    EmptyStateObserver(LYRecyclerView rv) {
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
        // Any data change means loading has ended; clearing loadingMore lets the scroll listener
        // request another page.
        if (recyclerView.progressStub != null)
            recyclerView.progressStub.setVisibility(View.GONE);
        if (recyclerView.moreProgressView != null)
            recyclerView.moreProgressView.setVisibility(View.GONE);
        recyclerView.loadingMore = false;

        // A messageLayoutId of 0 means no message stub is configured, so the stub is left
        // untouched.
        if (recyclerView.recyclerView.getAdapter().getItemCount() == 0 && recyclerView.messageLayoutId != 0)
            recyclerView.messageStub.setVisibility(View.VISIBLE);
        else if (recyclerView.messageLayoutId != 0)
            recyclerView.messageStub.setVisibility(View.GONE);
    }
}
