/*
 * Shows a paged list of topics loaded through MyTopicListCallback.loadMyTopics, 15 per page.
 * Results are handled as CenterTopicList events on the main thread while the fragment is started:
 * page 1 replaces the list, and later pages are appended. The refresh and load-more listeners
 * change pageNum and the loading flag on this fragment and reissue the request. A ret-6 event
 * posted by TopicDetailFragment after a deletion reloads from page 1.
 */
package cn.lanvelio.lyr.business.topic.mytopic;

import android.support.v7.widget.LinearLayoutManager;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.business.model.center.CenterTopicList;
import cn.lanvelio.lyr.business.model.center.TopicModel;
import cn.lanvelio.lyr.ui.base.BaseFragment;
import cn.lanvelio.lyr.ui.listview.recyclerview.BaseRecyclerAdapter2;
import cn.lanvelio.lyr.ui.listview.recyclerview.LYRecyclerView;
import cn.lanvelio.lyr.util.NetworkUtil;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TopicListFragment extends BaseFragment {
    private static final String TAG = "TopicFragmentList";
    LYRecyclerView topicList;
    private TopicAdapter adapter;
    MyTopicListCallback listLoader;
    /**
     * Page count from the last ret-0 response; ListLoadMoreListener stops paging once pageNum
     * reaches it.
     */
    int totalPages;
    MyTopicListParams queryParams;
    private List<TopicModel> topics = new ArrayList<TopicModel>();
    /**
     * When true, a ret-4 event shows the loading view; the other outcomes and a pull-to-refresh
     * set it back to false.
     */
    boolean loading;

    public TopicListFragment() {
        super(R.layout.center_fragment_topic_list);
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void initViews() {
        topicList = (LYRecyclerView) findViewInRootOrActivity(R.id.topic_list);
    }

    @Override
    public void initData() {
        listLoader = new MyTopicListCallback();
        queryParams = new MyTopicListParams();
        queryParams.setPageSize(15);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        topicList.setLayoutManager(manager);
        adapter = new TopicAdapter(getActivity(), topics, R.layout.center_item_topic);
        topicList.setAdapter2(adapter);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The no-network message appears only while no topics are loaded; with topics on screen a
        // reload is attempted anyway.
        if (NetworkUtil.getNetworkType() == 0 && topics.size() == 0) {
            topicList.showMessageWithIcon(getString(R.string.no_network), R.drawable.network_fail);
        } else {
            queryParams.setPageNum(1);
            listLoader.loadMyTopics(queryParams);
            topicList.showLoading();
        }
    }

    @Override
    public void onPageResume() {
        adapter.setItemChildClickListener(itemListener);
        topicList.setOnRefreshListener(new ListRefreshListener(this));
        topicList.setOnLoadMoreListener(new ListLoadMoreListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    public void onEventMainThread(CenterTopicList list) {
        switch (list.getRet()) {
            case 4:
                if (loading) {
                    topicList.showLoading();
                }
                break;
            case 5:
                topicList.hideLoading();
                topicList.finishRefresh();
                // Ret 5 on page 1 clears the list and shows the empty-data message; on a later
                // page the topics already shown stay.
                if (queryParams.getPageNum() == 1) {
                    topics.clear();
                    topicList.showMessageWithIcon(getString(R.string.event_data_empty_message), R.drawable.ic_empty_event);
                }
                adapter.notifyDataSetChanged();
                loading = false;
                break;
            case 0:
                totalPages = list.getPages();
                topicList.hideLoading();
                topicList.finishRefresh();
                // Clearing on page 1 makes a refresh replace entries rather than duplicate them.
                if (queryParams.getPageNum() == 1) {
                    topics.clear();
                }
                topics.addAll(list.getList());
                adapter.notifyDataSetChanged();
                loading = false;
                break;
            case -1:
            case 2:
            case 3:
                topicList.hideLoading();
                topicList.finishRefresh();
                showShortToast(list.getMsg());
                loading = false;
                break;
            // Ret 6 clears the list and requests page 1 again, without touching the loading view.
            case 6:
                queryParams.setPageNum(1);
                topics.clear();
                listLoader.loadMyTopics(queryParams);
                break;
            default:
                topicList.hideLoading();
                topicList.finishRefresh();
                loading = false;
                break;
        }
    }

    /**
     * Taps on topic items go to TopicDetailClickListener, built with this fragment.
     */
    private BaseRecyclerAdapter2.OnItemChildClickListener<TopicModel> itemListener = new TopicDetailClickListener(this);
}
