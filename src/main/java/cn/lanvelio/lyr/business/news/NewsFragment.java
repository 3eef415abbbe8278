/*
 * Main news screen showing a paged, filterable list of news items with toolbar actions for search,
 * filtering and an add menu. Requests go out through NewsRequestCallback using filterParams, and
 * results come back asynchronously as NewsList events that EventBus delivers to onEventMainThread,
 * which only accepts events carrying page flag 65537, the number the request helper is built with.
 * Paging, pull-down refresh and filter confirmation all work by changing filterParams and calling
 * loadNews; the event handler replaces the list when the page number is 1 and appends otherwise.
 * The helper listener classes in this package read and write the fragment's package-private fields
 * directly.
 */
package cn.lanvelio.lyr.business.news;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.business.common.FilterAdapter;
import cn.lanvelio.lyr.business.model.FilterGroup;
import cn.lanvelio.lyr.business.model.news.NewsItem;
import cn.lanvelio.lyr.business.model.news.NewsList;
import cn.lanvelio.lyr.business.search.SearchParams;
import cn.lanvelio.lyr.ui.base.BaseFragment;
import cn.lanvelio.lyr.ui.dialog.DialogUtils;
import cn.lanvelio.lyr.ui.listview.recyclerview.BaseRecyclerAdapter2;
import cn.lanvelio.lyr.ui.listview.recyclerview.LYRecyclerView;
import cn.lanvelio.lyr.util.NetworkUtil;
import cn.lanvelio.lyr.util.PhotoPickerHelper;
import cn.lanvelio.lyr.util.Preferences;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment {
    private static final String TAG = "NewsFragmentMain";
    public SearchParams searchManager;
    LYRecyclerView newsList;
    /**
     * Backing list for newsAdapter; the adapter is built over this instance, so results are
     * applied by clearing and appending to it in place, followed by notifyDataSetChanged.
     */
    ArrayList<NewsItem> newsItems = new ArrayList<>();
    /**
     * Query state holding the page number and a group-code-to-value filter map; created in
     * initData, so listeners must not call loadNews before that.
     */
    NewsListParams filterParams;
    /**
     * Groups shown in the filter popup; filled once from the first successful response's labels
     * and then reused, so selections stay between popup openings.
     */
    List<FilterGroup> filterGroups = new ArrayList<>();
    /**
     * Page count from the last successful response; NextPageListener does not request beyond it.
     */
    int totalPages;
    /**
     * Index of the row last opened in detail; onActivityResult adds the returned comment count to
     * that row.
     */
    int clickedPosition = 0;
    private View titleView;
    private View addLayout;
    private NewsListAdapter newsAdapter;
    private NewsRequestCallback requestTask;
    private BaseRecyclerAdapter2.OnItemMoveListener itemClickListener = new NewsItemClickListener2(this);

    public NewsFragment() {
        super(R.layout.news_fragment_main);
    }

    @Override
    public void initViews() {
        newsList = (LYRecyclerView) rootView.findViewById(R.id.news_list);
        titleView = stateView.findView(R.id.title_view);
        addLayout = stateView.findView(R.id.add_layout);
    }

    @Override
    public void initData() {
        // 65537 is the page flag onEventMainThread checks, so only responses to this helper's
        // requests are handled here.
        requestTask = new NewsRequestCallback(65537);
        filterParams = new NewsListParams();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        newsList.setLayoutManager(layoutManager);
        newsAdapter = new NewsListAdapter(getActivity(), newsItems, R.layout.news_item_main);
        newsList.setAdapter2(newsAdapter);
    }

    @Override
    public void onPageResume() {
        // Listeners are attached on every page resume, each time with newly created helper
        // instances.
        newsAdapter.setItemMoveListener(itemClickListener);
        newsList.setOnLoadMoreListener(new NextPageListener(this));
        newsList.setOnRefreshListener(new PullDownRefreshListener(this));
        stateView.setClickListener(R.id.search, new SearchClickListener(this));
        stateView.setClickListener(R.id.add, new AddClickListener(this));
        stateView.setClickListener(R.id.filter, new FilterClickListener(this));
    }

    /**
     * Builds a fresh drop-down under the add button on every call, with message, performance and
     * plan entries. The unread dot shows when the unread count last stored in preferences is above
     * zero.
     */
    final void showAddMenu() {
        View dropDownView = LayoutInflater.from(getActivity()).inflate(R.layout.news_add_select_layout, null);
        PopupWindow popupWindow = new PopupWindow(dropDownView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dropDownView.findViewById(R.id.message_layout).setOnClickListener(new MessageMenuClickListener(this, popupWindow));
        dropDownView.findViewById(R.id.performance_layout).setOnClickListener(new PerformanceMenuClickListener(this, popupWindow));
        dropDownView.findViewById(R.id.plan_layout).setOnClickListener(new PopupCloseListener(this, popupWindow));
        if (Preferences.getDefault().getInt("noread_message_num") > 0) {
            dropDownView.findViewById(R.id.unread_flag).setVisibility(View.VISIBLE);
        }
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popupmenu_anim_from_view);
        // A background drawable is set because the popup otherwise ignores outside touches and
        // back presses, so setOutsideTouchable alone would not let it close.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.update();
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(addLayout);
    }

    /**
     * Single-button dialog whose confirm button only closes it.
     */
    final void showHintDialog() {
        new DialogUtils.Builder(getActivity(), DialogUtils.ButtonStyle.SIGLEBUTTON)
                .setMessage(getString(R.string.dialog_hint))
                .setFirstButtonText(getString(R.string.ok))
                .setConfirmListener(new DialogConfirmListener(this)).build().showDialog();
    }

    /**
     * The popup's adapter works directly on filterGroups, so ticking or clearing items changes the
     * fragment's selection state at once; the choices reach the query only when confirm rebuilds
     * filterParams.
     */
    final void showFilterPopup() {
        View dropDownView = LayoutInflater.from(getActivity()).inflate(R.layout.common_filter_layout, null);
        ListView listView = (ListView) dropDownView.findViewById(R.id.list);
        FilterAdapter adapter = new FilterAdapter(getActivity(), filterGroups, R.layout.common_filter_item);
        PopupWindow popupWindow = new PopupWindow(dropDownView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView clearView = (TextView) dropDownView.findViewById(R.id.clear);
        clearView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        clearView.setOnClickListener(new ClearFilterClickListener(this, adapter));
        dropDownView.findViewById(R.id.confirm).setOnClickListener(new ConfirmFilterClickListener(this, popupWindow));
        listView.setAdapter(adapter);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popupmenu_anim_from_view);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.update();
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(titleView);
        // The window is dimmed to half opacity while the popup is open; FilterDismissListener
        // restores it on every dismissal, whether by confirm or an outside tap.
        popupWindow.setOnDismissListener(new FilterDismissListener(this));
        PhotoPickerHelper.setWindowAlpha(getActivity(), 0.5f);
    }

    /**
     * Sends a request with the current page and filters; the result arrives later through
     * onEventMainThread, not as a return value.
     */
    final void loadNews() {
        requestTask.requestNewsList(filterParams);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is guarded because greenrobot EventBus throws when the same subscriber
        // registers twice; with onStop unregistering, events are only delivered while the fragment
        // is started.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void lazyLoad() {
        // A network type of 0 with nothing listed shows the no-network message with a reload
        // action; in every other case loading starts and the spinner shows.
        if (NetworkUtil.getNetworkType() == 0 && newsItems.size() == 0) {
            newsList.showMessageWithIcon(getString(R.string.no_network), R.drawable.network_fail);
            newsList.setOnMessageClickListener(new ReloadClickListener(this));
        } else {
            loadNews();
            newsList.showLoading();
        }
    }

    @Override
    protected void onVisibleAgain() {
        super.onVisibleAgain();
        // Only an empty list is reloaded when the page becomes visible again; a populated list is
        // kept. Loading and refresh indicators are reset first so a spinner from an earlier
        // attempt does not stay on screen.
        if (newsItems.size() == 0) {
            newsList.hideLoading();
            newsList.finishRefresh();
            if (NetworkUtil.getNetworkType() == 0 && newsItems.size() == 0) {
                newsList.showMessageWithIcon(getString(R.string.no_network), R.drawable.network_fail);
                newsList.setOnMessageClickListener(new RetryClickListener(this));
            } else {
                loadNews();
                newsList.showLoading();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Syncs the unread dot with the count stored in preferences, which a successful load in
        // onEventMainThread updates.
        if (Preferences.getDefault().getInt("noread_message_num") > 0) {
            stateView.setViewVisibility(R.id.unread_flag, View.VISIBLE);
        } else {
            stateView.setViewVisibility(R.id.unread_flag, View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    /**
     * Runs on the main thread for every posted NewsList and ignores events with another page flag.
     * Ret -1, 2 and 3 show the event's message and, if nothing is listed yet, a tap-to-refresh
     * placeholder; 0 applies the data; 4 shows loading only over an empty list; 5 shows the
     * empty-data message when it answers page 1.
     */
    public void onEventMainThread(NewsList event) {
        if (event.getPageFlag() == 65537) {
            switch (event.getRet()) {
                case -1:
                case 2:
                case 3:
                    newsList.hideLoading();
                    newsList.finishRefresh();
                    showShortToast(event.getMsg());
                    if (newsItems.size() == 0) {
                        newsList.showMessageWithIcon(getString(R.string.click_to_refresh), R.drawable.network_fail);
                        newsList.setOnMessageClickListener(new ClickToRefreshListener(this));
                    }
                    break;
                case 0:
                    totalPages = event.getPages();
                    // Page 1 replaces the list and later pages append; e.g. after a pull-down
                    // refresh with 20 rows shown, a first page of 10 rows leaves exactly 10.
                    if (filterParams.getPageNum() == 1) {
                        newsItems.clear();
                    }
                    // Groups are taken only from the first successful response, so later responses
                    // cannot wipe the user's current selections.
                    if (filterGroups.size() == 0) {
                        filterGroups.addAll(event.getLabels());
                    }
                    newsList.hideLoading();
                    newsList.finishRefresh();
                    newsItems.addAll(event.getNews());
                    newsAdapter.notifyDataSetChanged();
                    int unreadNum = event.getMsgNum();
                    // The count is stored so onResume and showAddMenu can show the unread dot
                    // without a new request.
                    Preferences.getDefault().setInt("noread_message_num", unreadNum, false);
                    if (unreadNum > 0) {
                        stateView.setViewVisibility(R.id.unread_flag, View.VISIBLE);
                    } else {
                        stateView.setViewVisibility(R.id.unread_flag, View.GONE);
                    }
                    break;
                case 4:
                    if (newsItems.size() == 0) {
                        newsList.showLoading();
                    }
                    break;
                case 5:
                    newsList.hideLoading();
                    newsList.finishRefresh();
                    // Only an empty first page clears the list and shows the empty message; an
                    // empty later page leaves the loaded rows in place.
                    if (filterParams.getPageNum() == 1) {
                        newsItems.clear();
                        newsAdapter.notifyDataSetChanged();
                        newsList.showMessageWithIcon(getString(R.string.event_data_empty_message), R.drawable.ic_empty_event);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the detail screen closes, the comments added there are added to the opened row's
        // count; e.g. 5 existing plus 2 returned shows 7. The list is redrawn even with no new
        // comments so the view count raised on open appears.
        if (resultCode == NewsActivity.RESULT_DETAIL_CLOSED) {
            int replyCount = data.getIntExtra("add_comment_count", 0);
            if (replyCount > 0) {
                if (clickedPosition >= 0) {
                    newsItems.get(clickedPosition).setDiscussNum(newsItems.get(clickedPosition).getDiscussNum() + replyCount);
                }
            }
            newsAdapter.notifyDataSetChanged();
        }
    }
}
