/*
 * Shows the topic feed with paging, pull-to-refresh, inline commenting and a publish menu. Loads
 * go through a TopicRequestCallback tagged 4608, and results arrive as EventBus events handled on
 * the main thread while the fragment is registered between onStart and onStop. Paging state is
 * request.nextId: when a response arrives, 0 replaces the list and any other value appends to it.
 * Package-private fields are shared with the listener classes in this package, which set reply
 * targets and keyboard and layout measurements that the comment send and result handlers read.
 */
package cn.lanvelio.lyr.business.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.app.LyrApplication;
import cn.lanvelio.lyr.business.common.PageBeanReport;
import cn.lanvelio.lyr.business.model.UserInfo;
import cn.lanvelio.lyr.business.model.comment.CommentModel;
import cn.lanvelio.lyr.business.model.topic.TopicMain;
import cn.lanvelio.lyr.business.model.topic.TopicMainList;
import cn.lanvelio.lyr.business.search.SearchActivity;
import cn.lanvelio.lyr.ui.base.BaseFragment;
import cn.lanvelio.lyr.ui.listview.recyclerview.BaseRecyclerAdapter2;
import cn.lanvelio.lyr.ui.listview.recyclerview.LYRecyclerView;
import cn.lanvelio.lyr.ui.widget.ViewTitle;
import cn.lanvelio.lyr.util.NetworkUtil;
import cn.lanvelio.lyr.util.StringUtils;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TopicMainFragment extends BaseFragment implements View.OnClickListener, ViewTitle.OnLeftClickListener,
        ViewTitle.OnRightClickListener {

    private static final String PAGE_NAME = "TopicFragmentMain";
    public static final int TYPE_FIRST = 0;
    public static final int TYPE_SECOND = 1;
    public static final int TYPE_THIRD = 2;
    /**
     * Cached user, refreshed in initData, on each reply tap and on comment success, and read by
     * the menu and comment handlers; it may be null.
     */
    UserInfo user2;
    private ViewTitle titleView;
    private String nickName = "";
    /**
     * replyToName holds the reply target with its first character removed, and replyToId holds the
     * target's code, sent as toUserOpenId; both are empty when the reply names no one.
     */
    String replyToName = "";
    String replyToId = "";
    LYRecyclerView recyclerView;
    TopicListAdapter adapter;
    /**
     * Set by KeyboardLayoutListener to listHeight minus the reply row and edit bar heights;
     * subtracting the keyboard height from it gives the scroll offset.
     */
    int listOffset = 0;
    private TopicRequestCallback sender;
    /**
     * Paging request shared with the listeners: nextId 0 restarts from the first page, and load
     * more stops when it is -1.
     */
    PageBeanTopicQuery request;
    /**
     * Last measured gap below the visible window frame; KeyboardLayoutListener reacts only when it
     * changes.
     */
    int keyboardHeight = 0;
    /**
     * The same list object is handed to the adapter in initData, and the event handler clears it
     * and appends to it in place.
     */
    ArrayList<TopicMain> topics =new ArrayList<TopicMain>();
    int navBarHeight = 0;
    /**
     * topicPosition is the topic that receives the new comment and replyPosition is the row
     * scrolled above the keyboard; a reply tap sets both to the same index.
     */
    int topicPosition;
    int replyItemHeight = 0;
    int replyPosition = 0;
    private int statusBarHeight = 0;
    private int titleHeight = 0;
    int editBarHeight = 0;
    WindowManager windowManager;
    /**
     * Display height minus the status bar and title bar, computed once in initData.
     */
    int listHeight = 0;
    EditText commentEdit;
    RelativeLayout commentLayout;
    InputMethodManager inputMethodManager;
    /**
     * Created on the first showPublishMenu call and reused after that, so its adapter keeps the
     * rows built on that first call.
     */
    PopupWindow popupWindow = null;

    /**
     * commentClickListener is installed on the adapter in onPageResume, and popupClickListener on
     * the menu list in showPublishMenu.
     */
    private BaseRecyclerAdapter2.OnLoadMoreListener commentClickListener = new CommentReplyClickListener2(this);
    AdapterView.OnItemClickListener popupClickListener = new PopupItemClickListener(this);

    public TopicMainFragment() {
        super(R.layout.topic_fragment_main);
    }

    @Override
    public void initViews() {
        // The list and edit box are looked up only in rootView, while the title and comment bar go
        // through findViewInRootOrActivity.
        recyclerView = (LYRecyclerView) rootView.findViewById(R.id.topic_recycle_list_main);
        titleView = (ViewTitle) findViewInRootOrActivity(R.id.topic_title);
        commentEdit = (EditText)rootView.findViewById(R.id.edit_comment);
        commentLayout = (RelativeLayout)findViewInRootOrActivity(R.id.comment_layout);
    }

    @Override
    public void initData() {
        // A page bean passed in must be a PageBeanTopicQuery, or the cast throws; without one a
        // fresh query is used.
        if (pageBean != null) {
            request = (PageBeanTopicQuery) pageBean;
        } else {
            request = new PageBeanTopicQuery();
        }
        user2 = LyrApplication.getInstance().getUserInfo();
        if (user2 != null) {
            if (!StringUtils.isNullOrEmpty(user2.getNick())) {
                nickName = user2.getNick();
            } else if (!StringUtils.isNullOrEmpty(user2.getMobile()) && StringUtils.isPhoneNumber(user2.getMobile())) {
                nickName =
                        user2.getMobile().substring(0, 3) + "****" + user2.getMobile().substring(7, 11);
            }
        }
        // Besides returning the height, this call assigns windowManager, statusBarHeight,
        // titleHeight and editBarHeight, which the keyboard listener and the popup position rely
        // on.
        listHeight = calculateListHeight();
        // The list handler accepts only responses whose page flag is 4608.
        sender = new TopicRequestCallback(4608);
        LinearLayoutManager like_layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(like_layoutManager);
        recyclerView.getRecyclerView().setVerticalScrollBarEnabled(false);
        // The adapter receives the topics list itself, so later edits to it show after
        // notifyDataSetChanged.
        adapter = new TopicListAdapter(getActivity(),topics,R.layout.topic_item_main);
        recyclerView.setAdapter2(adapter);
    }

    public int calculateListHeight() {
        windowManager = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        statusBarHeight = getStatusBarHeight();
        titleHeight = getContext().getResources().getDimensionPixelSize(R.dimen.title_height);
        editBarHeight = getContext().getResources().getDimensionPixelSize(R.dimen.edittext_bar_height);
        // Example: a 1920 px display with a 72 px status bar and a 144 px title gives 1704.
        int listHeight = height - statusBarHeight - titleHeight;
        return listHeight;
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform status_bar_height dimension by name; getIdentifier returns 0 when
        // it is missing, and then the result stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onPageResume() {
        // New TopicLoadMoreListener, TopicRefreshListener and TopicTouchListener objects are
        // created on every resume.
        stateView.setOnClickListener(R.id.comment_button, this);
        adapter.setLoadMoreListener(commentClickListener);
        titleView.setOnLeftTitleClickListener(this);
        titleView.setOnRightTitleClickListener(this);
        recyclerView.setOnLoadMoreListener(new TopicLoadMoreListener(this));
        recyclerView.setOnRefreshListener(new TopicRefreshListener(this));
        recyclerView.setOnTouchListener(new TopicTouchListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comment_button:
                // Only non-empty, non-blank text is sent; anything else shows the empty-comment
                // toast.
                if (!StringUtils.isNullOrEmpty(commentEdit.getText().toString()) && !StringUtils.isBlank(commentEdit.getText().toString())) {
                    // Network type 0 counts as offline: a toast is shown and nothing is sent.
                    if (NetworkUtil.getNetworkType() == 0) {
                        Toast.makeText(getContext(), R.string.no_network, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // A separate callback tagged 4611 sends the comment, so the list callback
                    // tagged 4608 is not involved.
                    TopicRequestCallback topicRequestCallback = new TopicRequestCallback(4611);
                    PageBeanTopicCommentAdd add = new PageBeanTopicCommentAdd();
                    // topicPosition must still index topics; it was set by the reply tap that
                    // opened the bar.
                    add.topicId = topics.get(topicPosition).getId();
                    add.content = commentEdit.getText().toString();
                    // The reply name is sent only when it differs from the name on the replied
                    // row, so replying to the row's own poster sends none.
                    if (!StringUtils.isNullOrEmpty(replyToName) && !replyToName.equals(
                            topics.get(replyPosition).getName())) {
                        add.replyName = replyToName;
                    }
                    if (!StringUtils.isNullOrEmpty(replyToId)) {
                        add.toUserOpenId = replyToId;
                    } else {
                        add.toUserOpenId = "";
                    }
                    topicRequestCallback.addComment(add);
                    // inputMethodManager is set by the reply tap that opens this bar;
                    // HIDE_NOT_ALWAYS hides the keyboard unless the user forced it open.
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    showShortToast(R.string.topic_publish_comment_is_empty);
                }
                break;
        }
    }

    @Override
    public void onLeftClick() {
        Bundle bundle = new Bundle();
        bundle.putString("SEARCH_TPYE","dynamic");
        openPage(SearchActivity.class,bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 512 restarts paging from the first page. The list stays until the response
        // replaces it, so onVisibleAgain does not load it a second time.
        if(resultCode == 512) {
            request.nextId = 0;
            reloadTopics();
        }
    }

    @Override
    public void onRightClick() {
        showPublishMenu(titleView);
    }

    private void showPublishMenu(View v) {
        List<PopupItem> list = new ArrayList<>();
        PopupItem item_addTopic = new PopupItem(getResources().getString(R.string.topic_title_list_add_topic),getResources().getString(R.string.list_add_topic));
        PopupItem item_question = new PopupItem(getResources().getString(R.string.topic_title_list_question),getResources().getString(R.string.list_ask_question));
        PopupItem item_myTopic = new PopupItem(getResources().getString(R.string.topic_title_list_my_topic),getResources().getString(R.string.list_my_topic));
        // Row order must match the position switch in PopupItemClickListener: 0 new topic, 1
        // question, 2 my topics.
        list.add(0,item_addTopic);
        list.add(1,item_question);
        list.add(2,item_myTopic);
        if (popupWindow == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(getContext().LAYOUT_INFLATER_SERVICE);
            View pop = inflater.inflate(R.layout.popup_window_simple_list, null);
            ListView list_pop = (ListView)pop.findViewById(R.id.lv_pop);
            list_pop.setAdapter(new TopicIconTextAdapter(getContext(), list, R.layout.popup_window_simple_list_item));
            list_pop.setItemsCanFocus(false);
            list_pop.setOnItemClickListener(popupClickListener);
            int width = (int)getContext().getResources().getDimension(R.dimen.title_popupwindows_height);
            popupWindow = new PopupWindow(pop, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Background and focusability are applied again on every show, before update() pushes them
        // to the window.
        popupWindow.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.oval_gray_stroke_white_solid));
        popupWindow.setFocusable(true);
        popupWindow.update();
        float yOffset = getResources().getDimension(R.dimen.title_height);
        // Anchored top-right just below the title bar, with y equal to title height plus status
        // bar height, e.g. 144 + 72 = 216 px.
        popupWindow.showAtLocation(v, Gravity.RIGHT | Gravity.TOP, 0, (int) yOffset + statusBarHeight);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check keeps the fragment from registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Whether the response replaces or extends the list depends on request.nextId when that
     * response arrives.
     */
    public void reloadTopics(){
        sender.loadTopicList(request);
    }

    @Override
    protected void lazyLoad() {
        // Guards against request not being set yet before the load is sent.
        if (request == null) {
            request = new PageBeanTopicQuery();
        }
        // Offline with nothing shown, a retry message appears instead of a request; otherwise the
        // load starts and the loading indicator is shown.
        if (NetworkUtil.getNetworkType() == 0 && topics.size() == 0) {
            recyclerView.showMessageWithIcon(getString(R.string.no_network), R.drawable.network_fail);
            recyclerView.setOnMessageClickListener(new ErrorRetryListener(this));
        } else {
            sender.loadTopicList(request);
            recyclerView.showLoading();
        }
    }

    @Override
    protected void onVisibleAgain() {
        // Stops any indicators still running; a list that already has topics is kept and not
        // reloaded.
        recyclerView.hideLoading();
        recyclerView.finishRefresh();
        if (topics.size() == 0) {
            if (request == null) {
                request = new PageBeanTopicQuery();
            }
            if (NetworkUtil.getNetworkType() == 0 && topics.size() == 0) {
                recyclerView.showMessageWithIcon(getString(R.string.no_network), R.drawable.network_fail);
                recyclerView.setOnMessageClickListener(new NoNetworkRetryListener(this));
            } else {
                sender.loadTopicList(request);
                recyclerView.showLoading();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void onEventMainThread(TopicMainList eventMainList){
        // Only responses tagged 4608 from this fragment's list callback are handled.
        if (eventMainList.getPageFlag() == 4608) {
            switch (eventMainList.getRet()) {
                // Ret -1, 2 and 3 are failures: the indicators stop, the retry message appears
                // only when nothing is shown, and the server message is shown as a toast.
                case -1:
                case 2:
                case 3:
                    recyclerView.hideLoading();
                    recyclerView.finishRefresh();
                    if (topics.size() == 0) {
                        recyclerView.showMessageWithIcon(getString(R.string.click_to_refresh), R.drawable.network_fail);
                        recyclerView.setOnMessageClickListener(new RefreshRetryListener(this));

                    }
                    showShortToast(eventMainList.getMsg());
                    break;
                case 0:
                    // nextId still holds the value sent with this request, so 0 means a first-page
                    // load and the old topics are discarded.
                    if (request.nextId==0) {
                        topics.clear();
                    }
                    recyclerView.hideLoading();
                    recyclerView.finishRefresh();
                    if(eventMainList != null && eventMainList.getList() != null && eventMainList.getList().size() >0){
                        topics.addAll(eventMainList.getList());
                        adapter.replaceTopics(topics);
                    }else {
                        if (topics.size() == 0) {
                            recyclerView.showMessageWithIcon(getString(R.string.event_data_empty_message), R.drawable.ic_empty_event);
                            recyclerView.setOnMessageClickListener(new EmptyDataRetryListener(this));
                        }
                    }
                    // The next load continues from the server's nextId, and load more stops once
                    // it is -1.
                    request.nextId = eventMainList.getNextId();
                    adapter.notifyDataSetChanged();
                    break;
                // Ret 4 shows the loading indicator only for an empty list, and ret 5 just stops
                // the indicators.
                case 4:
                    if (topics.size() == 0) {
                        recyclerView.showLoading();
                    }
                    break;
                case 5:
                    recyclerView.hideLoading();
                    recyclerView.finishRefresh();
                    break;
                default:
                    break;
            }
        }

    }

    //显示评论时的事件回调处理
    public void onEventMainThread(TopicCommentReplyEvent event) {
        switch (event.getRet()) {
            case -1:
            case 2:
            case 3:
                //错误提示
                showShortToast(event.getMsg());
                break;
            case 0:
                // The new comment is built locally from the current user and the input text; only
                // its id comes from the response.
                CommentModel entity = new CommentModel();
                entity.setId(event.getId());
                user2 = LyrApplication.getInstance().getUserInfo();
                if (user2 != null) {
                    if (!StringUtils.isNullOrEmpty(user2.getNick())) {
                        entity.setName(user2.getNick());
                    } else if (!StringUtils.isNullOrEmpty(user2.getMobile()) && StringUtils.isPhoneNumber(user2.getMobile())) {
                        // Same masking as in initData: first three and last four characters of the
                        // number.
                        entity.setName(user2.getMobile().substring(0, 3) + "****" + user2.getMobile().substring(7, 11));
                    } else {
                        entity.setName("");
                    }
                }
                //被回复人与该条目的名字及自己的昵称都不同时才显示被回复人
                if (!StringUtils.isNullOrEmpty(replyToName)
                        && !replyToName.equals(topics.get(replyPosition).getName())
                        && !StringUtils.isNullOrEmpty(user2.getNick()) && !replyToName.equals(user2.getNick())) {
                    entity.setToName(replyToName);
                }
                // The content is read before the field is cleared below; swapping the two would
                // store an empty comment.
                entity.setContent(commentEdit.getText().toString());
                //清空评论输入框
                stateView.setText(R.id.edit_comment, "");
                //评论成功后直接在本地列表中添加，不重新请求
                topics.get(topicPosition).getDiscussSelf().add(entity);
                // topicPosition must still point at the topic that was commented on when this
                // result arrives.
                adapter.notifyDataSetChanged();

                break;
            default:
                break;
        }

    }


    public void onEventMainThread(PageBeanTopicCommentAdd event) {
    }

    //条目高度不小于列表高度时滚动到该位置
    public void onEventMainThread(EventServiceResultTopic eventService) {
        if (eventService.getPageFlag() == 4614) {
            int replyItemHeight = eventService.getHeight();
            // Example: with listHeight 1704, a 1800 px row is scrolled to, while a 900 px row is
            // left alone.
            if (replyItemHeight >= listHeight) {
                recyclerView.scrollToPositionSafe(eventService.getPosition());
            }
        }

    }

    public void onEventMainThread(PageBeanReport event) {
        showShortToast(R.string.report_sucess);
    }

    @Override
    protected String getPageName() {
        return PAGE_NAME;
    }
}
