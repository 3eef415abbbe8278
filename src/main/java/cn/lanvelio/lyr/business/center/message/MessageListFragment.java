/*
 * Shows the paged message list. lazyLoad and pull-to-refresh request page 1, and
 * MessageLoadMoreListener advances pageParams; every request goes through the shared loader.
 * Results arrive as MessageList events in onEventMainThread, which clears the list for page 1 and
 * appends for later pages. The helper classes read and write the package-private fields directly,
 * so initViews and initData must set them before onPageResume binds the listeners.
 */
package cn.lanvelio.lyr.business.center.message;

import android.support.v7.widget.LinearLayoutManager;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.business.model.center.MessageItem;
import cn.lanvelio.lyr.business.model.center.MessageList;
import cn.lanvelio.lyr.ui.base.BaseFragment;
import cn.lanvelio.lyr.ui.listview.recyclerview.BaseRecyclerAdapter2;
import cn.lanvelio.lyr.ui.listview.recyclerview.LYRecyclerView;
import cn.lanvelio.lyr.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageListFragment extends BaseFragment {

    private static final String TAG = "MessageListFragment";

    /**
     * MessageRefreshListener sets this during a pull refresh, so a ret 4 event does not show the
     * central loading view. Every result other than ret 4 clears it.
     */
    boolean loadingMore;
    /**
     * Page count from the last successful response. More pages are loaded only while it exceeds
     * the current page number; it starts at 0, so nothing more loads before the first success.
     */
    int totalPages;

    LYRecyclerView recyclerView;

    /**
     * Backing list shared with listAdapter. It is changed in place, so the adapter sees every
     * update.
     */
    private List<MessageItem> messages = new ArrayList<>();
    MessageListAdapter listAdapter;
    /** 消息列表网络请求参数 */
    MessageListParams pageParams;
    /** 消息列表Loader */
    MessageListCallback loader;

    public MessageListFragment() {
        super(R.layout.center_fragment_message_list);
    }

    @Override
    public void initViews() {
        recyclerView = (LYRecyclerView) findViewInRootOrActivity(R.id.message_list);
    }

    @Override
    public void initData() {
        pageParams = new MessageListParams();
        loader = new MessageListCallback();

        // 绑定adapter
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // 数据适配器
        listAdapter = new MessageListAdapter(getActivity(), messages, R.layout.center_item_message_list);
        recyclerView.setAdapter2(listAdapter);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // When rows are already shown, a request is sent even with no network, instead of
        // replacing the list with the no-network message.
        if (NetworkUtil.getNetworkType() == 0 && messages.size() == 0) {
            // 网络未连接且列表为空
            recyclerView.showMessageWithIcon(getString(R.string.no_network), R.drawable.network_fail);
            return;
        }

        // Resetting to page 1 makes the success branch clear the list before appending.
        pageParams.setPageNum(1);
        loader.loadMessages(pageParams);
        recyclerView.showLoading();
    }

    @Override
    public void onPageResume() {
        listAdapter.setItemChildClickListener(itemListener);
        recyclerView.setOnRefreshListener(new MessageRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new MessageLoadMoreListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // 注册事件总线
        if(!de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        // 解注册事件总线
        if (de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    public void onEventMainThread(MessageList messageList) {
        switch (messageList.getRet()) {
            case 0: // 成功
                totalPages = messageList.getPages();
                recyclerView.hideLoading();
                recyclerView.finishRefresh();
                // Page 1 replaces the rows and later pages append. For example, page 1 with 10
                // items and then page 2 with 10 items gives 20 rows.
                if (pageParams.getPageNum() == 1) {
                    messages.clear();
                }
                messages.addAll(messageList.getList());
                listAdapter.notifyDataSetChanged();
                loadingMore = false;
                break;
            case 5: // 无消息
                recyclerView.hideLoading();
                recyclerView.finishRefresh();
                // The empty-state message appears only when no rows are shown. An empty later page
                // keeps the existing rows.
                if (messages.size() == 0) {
                    recyclerView.showMessageWithIcon(getString(R.string.event_data_empty_message), R.drawable.ic_empty_event);
                }
                loadingMore = false;
                break;
            case 4: // 正在请求
                if (!loadingMore) {
                    //只有当没在刷新的时候才显示loading
                    recyclerView.showLoading();
                }
                break;
            // Codes 2, -1 and 3 toast the message before the shared cleanup. Other codes end
            // loading silently in default.
            case 2:
            case -1:
            case 3:
                recyclerView.hideLoading();
                recyclerView.finishRefresh();
                showShortToast(messageList.getMsg());
                loadingMore = false;
                // 继续执行default中的收尾处理
            default:
                recyclerView.hideLoading();
                recyclerView.finishRefresh();
                loadingMore = false;
                break;
        }
    }

    /**
     * Built at field initialization with this fragment and attached to the adapter in
     * onPageResume.
     */
    private BaseRecyclerAdapter2.OnItemChildClickListener itemListener = new MessageItemHandler(this);

    @Override
    protected String getPageName() {
        return TAG;
    }
}
