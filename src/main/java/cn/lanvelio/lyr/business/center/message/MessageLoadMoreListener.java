package cn.lanvelio.lyr.business.center.message;

import cn.lanvelio.lyr.ui.listview.recyclerview.LYRecyclerView;

class MessageLoadMoreListener implements LYRecyclerView.OnLoadMoreListener {
    final MessageListFragment fragment;

    MessageLoadMoreListener(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(int lastItemPosition, int itemCount, int dy) {
        // Requests the next page only while pages remain. With totalPages 3 and page 2, page 3 is
        // requested. At page 3 nothing is sent and the loading and refresh indicators are stopped.
        if (fragment.totalPages > fragment.pageParams.getPageNum()) {
            fragment.pageParams.setPageNum(fragment.pageParams.getPageNum() + 1);
            fragment.loader.loadMessages(fragment.pageParams);
        } else {
            fragment.recyclerView.hideLoading();
            fragment.recyclerView.finishRefresh();
        }
    }
}
