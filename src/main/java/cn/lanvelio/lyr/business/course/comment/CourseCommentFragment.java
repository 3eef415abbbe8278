/*
 * Fragment that shows topics and their comments in a paged, pull-to-refresh list. Requests go
 * through a CourseResultHandler tagged with page flag 4362, and the results come back as EventBus
 * events handled on the main thread. Results are therefore received only while the fragment is
 * registered, between onStart and onStop. The topics list, the paging cursor in pageBean2 and the
 * reply-target fields are shared state that the separate listener classes read and write directly.
 * A sent reply is appended locally when a CourseCommentReplyEvent arrives, without reloading,
 * while a successful 4363 service result clears the list and reloads it.
 */
package cn.lanvelio.lyr.business.course.comment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.app.LyrApplication;
import cn.lanvelio.lyr.business.common.PageBeanReport;
import cn.lanvelio.lyr.business.course.CourseResultHandler;
import cn.lanvelio.lyr.business.course.EventServiceResultCourse;
import cn.lanvelio.lyr.business.model.UserInfo;
import cn.lanvelio.lyr.business.model.comment.CommentModel;
import cn.lanvelio.lyr.business.model.topic.TopicMain;
import cn.lanvelio.lyr.business.model.topic.TopicMainList;
import cn.lanvelio.lyr.ui.base.BaseFragment;
import cn.lanvelio.lyr.ui.listview.recyclerview.BaseRecyclerAdapter2;
import cn.lanvelio.lyr.ui.listview.recyclerview.LYRecyclerView;
import cn.lanvelio.lyr.util.NetworkUtil;
import cn.lanvelio.lyr.util.StringUtils;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Description：课程评论
 */

public class CourseCommentFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "CourseFragmentComment";

    LYRecyclerView recyclerView;

    /**
     * Same value as PageBeanCourseComment.pageFlag and as the flag checked on incoming
     * TopicMainList events, which ties those results to this list's requests.
     */
    private int initialPageFlag = 4362;
    private CourseCommentAdapter adapter;
    UserInfo currentUser;


    /**
     * Incremented once for each locally added reply and once for each reload after a 4363 result.
     * Read through getEventCount.
     */
    private int eventCount = 0;
    private CourseResultHandler commentRequest;
    /**
     * Paging state. It is created in lazyLoad, so loadComments and every listener that touches
     * nextId need lazyLoad to have run first.
     */
    PageBeanCourseComment pageBean2;
    /**
     * Fragment-owned list given to the adapter's constructor and copied into the adapter by
     * replaceTopics after each non-empty page.
     */
    ArrayList<TopicMain> topics = new ArrayList<TopicMain>();
    /**
     * sourceKey and sortType are copied onto pageBean2 before every request.
     */
    public String sourceKey = "";
    public int sortType = 2;


    /**
     * Adapter callback for reply taps, attached in onPageResume.
     */
    private BaseRecyclerAdapter2.OnLoadMoreListener itemChildListener = new ReplyActionListener(this);

    private InputMethodManager inputMethodManager;
    private WindowManager windowManager;
    private String nickName = "";
    public CourseCommentFragment(String sourceKey, int sortType){
        super(R.layout.course_fragment_comment);
        this.sourceKey = sourceKey;
        this.sortType = sortType;
    }

    /**
     * Keeps the default empty sourceKey and sortType 2.
     */
    public CourseCommentFragment() {
        super(R.layout.course_fragment_comment);
    }

    @Override
    public void initViews() {
        recyclerView = (LYRecyclerView)rootView.findViewById(R.id.course_recycle_list_main);
    }


    @Override
    public void initData() {
        // The signed-in user's nick, if there is one, is captured once here.
        UserInfo user = LyrApplication.getInstance().getUserInfo();
        if (user != null) {
            nickName = user.getNick();
        }
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        this.commentRequest = new CourseResultHandler(initialPageFlag);
        // recycle view
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.getRecyclerView().setVerticalScrollBarEnabled(false);
        adapter = new CourseCommentAdapter(getActivity(), topics, R.layout.topic_item_comment_list);
        recyclerView.setAdapter2(adapter);
    }

    @Override
    public void onPageResume() {
        // item child click listener
        adapter.setLoadMoreListener(itemChildListener);
        // Load-more and refresh listeners are created again on every page resume.
        recyclerView.setOnLoadMoreListener(new LoadMoreListener(this));
        recyclerView.setOnRefreshListener(new RefreshListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){}
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check keeps a second onStart from registering again while the fragment is already
        // registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void loadComments() {
        // With no network and nothing shown yet, an offline message replaces the list. With no
        // network but topics already loaded, the request is still sent.
        if(NetworkUtil.getNetworkType() == 0 && topics.size() == 0){
            recyclerView.showMessageWithIcon(getString(R.string.no_network), R.drawable.network_fail);
        }else {
            // The current source and sort are copied just before each request, so a changed
            // sortType takes effect on the next load.
            pageBean2.sourceKey = sourceKey;
            pageBean2.sortType = sortType;
            commentRequest.loadTopicList(pageBean2);
        }
    }

    @Override
    protected void lazyLoad() {
        // The page bean is created once and reused across lazy loads, so its nextId cursor
        // survives.
        if (pageBean2 == null) {
            pageBean2 = new PageBeanCourseComment();
        }
        loadComments();
    }


    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void onEventMainThread(PageBeanCourseComment pageBeanTopic) {
    }

    public void onEventMainThread(TopicMainList topicMainList){
        // Events of this type may carry other flags; only those tagged 4362 are handled here.
        if(topicMainList.getPageFlag() == 4362){
            switch(topicMainList.getRet()){
                case -1://无网络
                case 2://服务器报错
                case 3://其他
                    recyclerView.hideLoading();
                    recyclerView.finishRefresh();
                    showShortToast(topicMainList.getMsg());
                    break;
                case 4://开始执行网络请求请求
                    // The spinner shows only when the list is empty, so loading a later page does
                    // not cover the existing rows.
                    if(topics.size() == 0){
                        recyclerView.showLoading();
                    }
                    break;
                case 5://网络请求完成
                    recyclerView.hideLoading();
                    recyclerView.finishRefresh();
                    break;
                case 0://成功
                    if(topicMainList.getPageFlag() == 4362){
                        // A nextId of 0 means the first page was requested (initial load, refresh
                        // or reload), so the old topics are dropped before the new ones are
                        // appended.
                        if(pageBean2.nextId == 0){
                            topics.clear();
                        }
                        recyclerView.hideLoading();
                        recyclerView.finishRefresh();
                        if(topicMainList != null && topicMainList.getList() != null && topicMainList.getList().size() > 0){
                            // A non-empty page is appended and nextId advances to the server's
                            // cursor. LoadMoreListener stops requesting once the cursor is -1.
                            topics.addAll(topicMainList.getList());
                            adapter.replaceTopics(topics);
                            pageBean2.nextId = topicMainList.getNextId();
                            adapter.notifyDataSetChanged();
                        }else if(topics.size() == 0){
                            recyclerView.showMessageWithIcon(getString(R.string.event_data_empty_message), R.drawable.ic_empty_event);
                            recyclerView.setOnMessageClickListener(new EmptyClickListener(this));
                        }
                    }
                    break;

            }
        }
    }

    /**
     * 课程评论点击回复事件的刷新
     *
     * @param courseCommentReplyEvent
     */
    public void onEventMainThread(CourseCommentReplyEvent courseCommentReplyEvent){
        // Builds the reply locally from the event's id and text instead of reloading the list.
        CommentModel comment = new CommentModel();
        comment.setId(courseCommentReplyEvent.getId());
        currentUser = LyrApplication.getInstance().getUserInfo();
        if (currentUser != null) {
            if (!StringUtils.isNullOrEmpty(currentUser.getNick())) {
                // Display name precedence: nick first, then a masked mobile number, then an empty
                // string.
                comment.setName(currentUser.getNick());
            } else if (!StringUtils.isNullOrEmpty(currentUser.getMobile()) && StringUtils.isPhoneNumber((currentUser.getMobile()))) {
                // Masks the middle digits of an 11-digit mobile number: 12345678901 becomes
                // 123****8901.
                comment.setName(currentUser.getMobile().substring(0, 3) + "****" + currentUser.getMobile().substring(7, 11));
            } else {
                comment.setName("");
            }
        }
        if (!StringUtils.isNullOrEmpty(toName)) {
            // Strips the first character of the mention text stored by ReplyActionListener.
            toName = toName.substring(1, toName.length());
        }
        if (!StringUtils.isNullOrEmpty(toName) && !toName.equals(topics.get(position).getName()) && !StringUtils.isNullOrEmpty(currentUser.getNick()) && !toName.equals(currentUser.getNick())) {//并且不是自己的点击自己 只能回复自己的楼的用户的时候，才加@的回复对象
            comment.setToName(toName);
        }
        comment.setContent(courseCommentReplyEvent.getCourseCommentReply());
        // position is the row recorded by ReplyActionListener. The TopicMain is the same object
        // the adapter holds, so the appended comment shows after the server comments once the
        // adapter is notified.
        topics.get(position).getDiscussSelf().add(comment);
        eventCount++;
        adapter.notifyDataSetChanged();
    }

    public void onEventMainThread(EventServiceResultCourse eventServiceResultCourse) {
        // Empties the list and resets the cursor so the first page is fetched again from scratch.
        if (eventServiceResultCourse.getCode() == 4363 && eventServiceResultCourse.isSuccess()) {
            topics.clear();
            pageBean2.nextId = 0;
            eventCount++;
            loadComments();
        }
    }

    private CommentReportParams replyListener;

    public void onEventMainThread(PageBeanReport pageBean) {
        showShortToast(R.string.report_sucess);
    }


    /**
     * 编辑回复内容使用变量
     */
    String toName ="";
    /**
     * Mention text as passed in from the tapped comment; unlike toName, it is not cleared when the
     * target is the topic author.
     */
    String toNameInput = "";
    /**
     * openId of the user being replied to, or an empty string.
     */
    String toUserOpenId ="";
    /**
     * Row index of the topic being replied to. ReplyActionListener sets it, and the
     * CourseCommentReplyEvent handler uses it.
     */
    int position;
    /**
     * Id of the comment being replied to, set by ReplyActionListener.
     */
    long refId;

    @Override
    protected String getPageName() {
        return TAG;
    }

    public int getEventCount() {
        return eventCount;
    }

}
