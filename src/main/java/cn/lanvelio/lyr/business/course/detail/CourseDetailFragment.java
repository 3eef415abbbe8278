/*
 * Shows one course as a header holding its HTML in a WebView, with like and comment counts, above
 * a paged list of comments and their replies. Detail, comment page, reply and post results arrive
 * as EventBus events on the main thread while the fragment is started. The handlers compare page
 * flags or codes with the values their request handlers were built with. The header views and the
 * list stay hidden until both the page and the first comment page have loaded, and whichever
 * finishes second reveals them. Posting and replying share one input box, whose target is held in
 * the reply fields and commentMode.
 */
package cn.lanvelio.lyr.business.course.detail;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.Toast;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.app.LyrApplication;
import cn.lanvelio.lyr.business.common.CommonConstantData;
import cn.lanvelio.lyr.business.common.CommonPresenter;
import cn.lanvelio.lyr.business.common.JavascriptInterface;
import cn.lanvelio.lyr.business.common.PageBeanPraise;
import cn.lanvelio.lyr.business.common.PageBeanReport;
import cn.lanvelio.lyr.business.course.CourseResultHandler;
import cn.lanvelio.lyr.business.course.EventServiceResultCourse;
import cn.lanvelio.lyr.business.course.comment.CommentReportParams;
import cn.lanvelio.lyr.business.course.comment.CommentSubmitParams;
import cn.lanvelio.lyr.business.course.comment.CourseCommentAdapter;
import cn.lanvelio.lyr.business.course.comment.CourseCommentReplyEvent;
import cn.lanvelio.lyr.business.course.comment.PageBeanCourseComment;
import cn.lanvelio.lyr.business.model.UserInfo;
import cn.lanvelio.lyr.business.model.comment.CommentModel;
import cn.lanvelio.lyr.business.model.course.CourseNewDetail;
import cn.lanvelio.lyr.business.model.topic.TopicMain;
import cn.lanvelio.lyr.business.model.topic.TopicMainList;
import cn.lanvelio.lyr.login.LoginActivity;
import cn.lanvelio.lyr.ui.base.BaseFragment;
import cn.lanvelio.lyr.ui.listview.recyclerview.BaseRecyclerAdapter2;
import cn.lanvelio.lyr.ui.listview.recyclerview.CommentHolder;
import cn.lanvelio.lyr.ui.listview.recyclerview.LYRecyclerView;
import cn.lanvelio.lyr.util.NetworkUtil;
import cn.lanvelio.lyr.util.StringUtils;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 课程详情页面（新）
 */
public class CourseDetailFragment extends BaseFragment implements View.OnClickListener {

    private static final String PAGE_NAME = "CourseFragmentNewsDetail";
    /**
     * 网页和评论都加载完成后延迟显示列表的时间（毫秒）
     */
    private static final int POST_DELAY_MS = 150;
    /**
     * 评论标签
     */
    public static final int TYPE_NORMAL = 0;
    /**
     * 回复标签
     */
    public static final int TYPE_REPLY = 1;

    /**
     * Built with flag 4373 in initData; the comment list handler accepts only TopicMainList
     * results that carry this same flag.
     */
    private CourseResultHandler requestSender;// 请求数据
    private CourseDetailRequest courseRequest;// 请求体
    private CommentReportParams commentListRequest;
    private WindowManager windowManager;
    /**
     * Only its nextId is touched, reset to 0 on each successful detail result; comment paging
     * itself runs on commentPager.
     */
    private PageBeanCourseComment commentBean;
    EditText commentEdit;
    /**
     * 网页加载完成
     */
    private boolean pageLoaded = false;
    /**
     * 数据加载完成
     */
    private boolean listLoaded = false;
    /**
     * 课程详情实体
     */
    CourseNewDetail courseDetail;
    /**
     * 用户当前昵称
     */
    private String currentUserNick = "";
    /**
     * 评论列表数据
     */
    ArrayList<TopicMain> topicList = new ArrayList<>();
    private ArrayList<TopicMain> cachedTopics
            = new ArrayList();
    /**
     * 当前用户信息
     */
    UserInfo currentUser;
    /**
     * 课程Id
     */
    public String courseId = "";
    /**
     * 列表请求类型
     */
    public int pageType = 2;
    /**
     * 回复目标昵称
     */
    String replyTo = "";
    /**
     * 提示用户被回复的用户昵称
     */
    String replyHint = "";
    /**
     * 回复请求附带的目标标识
     */
    String replyParentId = "";
    /**
     * 被回复的评论id
     */
    long replyCommentId;
    /**
     * 回复索引
     */
    int replyPosition;
    /**
     * 0 发表评论，1 回复评论
     */
    int commentMode = 0;
    /**
     * 新增评论数量
     */
    int newReplyCount = 0;
    /**
     * 评论数量
     */
    private int replyCount = 0;
    /**
     * 刷新后滚动到评论列表
     */
    private boolean refreshPending = false;
    private CourseCommentAdapter commentAdapter;
    /**
     * 评论列表View
     */
    LYRecyclerView recyclerView;
    /**
     * 图片URL地址
     */
    ArrayList<String> imageUrls = new ArrayList();
    /**
     * WebView容器
     */
    WebView webView;

    JavascriptInterface jsInterface;
    /**
     * 键盘管理
     */
    InputMethodManager inputMethodManager;
    private int lastPosition;
    /**
     * 评论列表分页请求
     */
    PageBeanCourseComment commentPager;
    /**
     * 评论布局
     */
    View commentLayout;
    /**
     * 讲师信息布局
     */
    View teacherInfoLayout;
    /**
     * Header是否已初始化（0 未初始化）
     */
    int headerState = 0;
    /**
     * Kept from the first header bind, the one that also sets up the WebView.
     */
    CommentHolder headerHolder;
    /**
     * 延迟显示评论列表
     */
    private android.os.Handler handler = new android.os.Handler();
    /**
     * Header渲染监听
     */
    private BaseRecyclerAdapter2.OnHeaderClickListener headerRenderer = new CourseDetailHeaderBinder(this);
    /**
     * 列表评论回复监听
     */
    private BaseRecyclerAdapter2.OnLoadMoreListener replyClickListener = new CommentReplyListener(this);
    /**
     * 提取img标签及其src属性
     */
    private static final Pattern pattern = Pattern.compile("<(img|IMG)(.*?)(/>|></img>|>)");
    /**
     * Run on the attribute text of a single img tag; group 3 is the URL between the quotes.
     */
    private static final Pattern srcText = Pattern.compile("(src|SRC)=(\"|')(.*?)(\"|')");

    public CourseDetailFragment() {
        // courseId stays empty here, which CourseDetailRequest.checkParams rejects.
        super(R.layout.course_fragment_detail);
    }

    /**
     * 自定义构造方法
     *
     * @param courseId 课程Id
     */
    public CourseDetailFragment(String courseId, int type) {
        super(R.layout.course_fragment_detail);
        this.courseId = courseId;
        // pageType becomes commentPager.sortType on every loadComments call.
        this.pageType = type;
    }

    @Override
    public void initViews() {
        recyclerView = (LYRecyclerView) stateView.getView(R.id.comment_list);
        commentEdit = (EditText) stateView.getView(R.id.edit_comment);
    }

    @Override
    public void initData() {

        UserInfo userInfo = LyrApplication.getInstance().getUserInfo();
        // With no user info the nick stays empty.
        if (userInfo != null) {
            currentUserNick = userInfo.getNick();
        }

        // Reused if already present, so the page cursor survives a repeated initData.
        if (commentPager == null) {
            commentPager = new PageBeanCourseComment();
        }
        jsInterface = new JavascriptInterface(getContext());
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        requestSender = new CourseResultHandler(4373);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.getRecyclerView().setVerticalScrollBarEnabled(false);
        // initData relies on recyclerView having been set in initViews. The adapter gets
        // topicList, which the list handler mutates in place and passes back through
        // replaceTopics.
        commentAdapter = new CourseCommentAdapter(getActivity(), topicList, R.layout.topic_item_main);
        recyclerView.setAdapter2(commentAdapter);
    }

    @Override
    protected void lazyLoad() {
        if (commentBean == null) {
            commentBean = new PageBeanCourseComment();
        }
        // With no network and nothing shown yet, a message replaces the list. If topics are
        // already listed, the requests go out anyway and the old list stays.
        if (NetworkUtil.getNetworkType() == 0 && topicList.size() == 0) {
            recyclerView.showMessageWithIcon(getString(R.string.no_network), R.drawable.network_fail);
        } else {
            // The detail and the first comment page are requested together, and their results may
            // arrive in either order; pageLoaded and listLoaded track which has finished.
            requestDetail();
            loadComments();
            recyclerView.showLoading();
        }
    }

    /**
     * 请求课程详情
     */
    final void requestDetail() {
        // A fresh handler with flag 4372 is made on each call; the CourseNewDetail handler does
        // not check any flag.
        CourseResultHandler requestSender = new CourseResultHandler(4372);
        // The request object is reused, and only courseId is refreshed on each call.
        if (courseRequest == null) {
            courseRequest = new CourseDetailRequest();
        }
        courseRequest.setCourseId(courseId);
        requestSender.loadNewsDetail(courseRequest);
    }

    /**
     * 获取评论列表
     */
    public void loadComments() {
        if (NetworkUtil.getNetworkType() == 0 && topicList.size() == 0) {
            recyclerView.showMessageWithIcon(getString(R.string.no_network), R.drawable.network_fail);
        } else {
            // Paging state lives in commentPager.nextId. A value of 0 asks for the first page,
            // later values come from each result, and the list handler clears topicList when a
            // page arrives while nextId is still 0.
            commentPager.sourceKey = courseId;
            commentPager.sortType = pageType;
            requestSender.loadTopicList(commentPager);
        }
    }

    @Override
    public void onPageResume() {
        // Runs on every resume and replaces the listeners with new instances. The comment button
        // belongs to the fragment layout, while the header binder wires the like and comment
        // buttons in the header.
        stateView.setOnClickListener(R.id.comment_button, this);
        commentAdapter.setLoadMoreListener(replyClickListener);
        recyclerView.setOnLoadMoreListener(new LoadMoreListener(this));
        recyclerView.setOnRefreshListener(new RefreshListener(this));
        recyclerView.setOnTouchListener(new RecyclerTouchListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check is needed because EventBus throws on a second register call. The
        // onEventMainThread handlers only receive events between onStart and onStop.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * 注入js函数监听
     */
    private void injectImageClickScript() {
        // Runs inside the loaded page and gives each img a click handler that passes its src to
        // openImage on the object registered as "imagelistner". It is called only once, from the
        // first onPageFinished.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{    objs[i].onclick=function()      " +
                "{          window.imagelistner.openImage(this.src);      " +
                "}  }" +
                "})()");
    }

    /**
     * Collects img src values from HTML in document order. For <img class="a" src="p.png"/>, group
     * 2 is ' class="a" src="p.png"' and the inner match yields p.png; a tag without src adds
     * nothing. Tags must be spelled all lower or all upper case, and source must not be null.
     */
    public static ArrayList<String> extractImageUrls(String source) {
        ArrayList<String> imgList = new ArrayList<>();
        Matcher matcher = pattern.matcher(source);
        boolean hasPic = matcher.find();
        while (hasPic) {
            String group = matcher.group(2);
            Matcher srcMatcher = srcText.matcher(group);
            if (srcMatcher.find()) {
                imgList.add(srcMatcher.group(3));
            }
            hasPic = matcher.find();
        }
        return imgList;
    }

    /**
     * 处理课程详情结果
     *
     * @param courseDetail
     */
    public void onEventMainThread(CourseNewDetail courseDetail) {
        // Codes -1, 2 and 3 show the server message. Code 0 stores the detail and binds the
        // header, code 5 only stops the loading and refresh indicators, and any other code is
        // ignored.
        switch (courseDetail.getRet()) {
            case -1:
            case 2:
            case 3:
                showShortToast(courseDetail.getMsg());
                recyclerView.hideLoading();
                recyclerView.finishRefresh();
                break;
            case 0: {
                this.courseDetail = courseDetail;
                // Setting the header makes the adapter call CourseDetailHeaderBinder, which needs
                // the courseDetail assigned just above.
                commentAdapter.setHeader(R.layout.course_detail_header, headerRenderer);
                commentBean.nextId = 0;
                recyclerView.hideLoading();
                recyclerView.finishRefresh();
                // Until the WebView has finished once, the list stays invisible; the notify still
                // binds the header, so the WebView starts loading.
                if (!pageLoaded) {
                    recyclerView.setVisibility(View.INVISIBLE);
                    commentAdapter.notifyDataSetChanged();
                }
                //还没有图片集时从内容中提取
                if (imageUrls.size() == 0) {
                    // Images come from the first successful detail only; later refreshes keep the
                    // earlier list and the interface's copy.
                    imageUrls = extractImageUrls(courseDetail.getContent());
                    jsInterface.setImgs(imageUrls);
                }
                break;
            }
            case 5:
                recyclerView.hideLoading();
                recyclerView.finishRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * 重置输入框
     */
    public void resetCommentInput() {
        // Returns the input to new-comment mode; replyParentId is set to the course id rather than
        // left empty.
        commentEdit.setHint("");
        commentEdit.setText("");
        replyTo = "";
        replyHint = "";
        replyParentId = courseId;
        commentMode = 0;
    }

    /**
     * 数据加载后处理方法
     *
     * @param listTopic
     */
    public void onEventMainThread(TopicMainList listTopic) {
        // Only results from requestSender's flag 4373 are handled; all others are dropped.
        if (listTopic.getPageFlag() == 4373) {
            switch (listTopic.getRet()) {
                case -1:
                case 2:
                case 3:
                    recyclerView.hideLoading();
                    recyclerView.finishRefresh();
                    showShortToast(listTopic.getMsg());
                    break;
                case 0:
                    // A nextId of 0 marks the first page, so old topics are dropped before the new
                    // ones are appended.
                    if (commentPager.nextId == 0) {
                        topicList.clear();
                    }
                    // The fresh list already includes the replies added locally, so the surplus
                    // added to the header count is cleared.
                    newReplyCount = 0;
                    recyclerView.hideLoading();
                    recyclerView.finishRefresh();
                    // An empty page is still applied before the first load completes, so the
                    // reveal logic runs and listLoaded becomes true. A later empty page changes
                    // nothing, and nextId keeps its old value.
                    if (listTopic != null && listTopic.getList() != null && (listTopic.getList().size() > 0 || !listLoaded)) {
                        topicList.addAll(listTopic.getList());
                        commentAdapter.replaceTopics(topicList);
                        commentPager.nextId = listTopic.getNextId();
                        // Set only after a post succeeds, and cleared here so later pages do not
                        // scroll.
                        if (refreshPending) {
                            //滚动到评论列表的位置
                            recyclerView.scrollToPositionSafe(1);
                            refreshPending = false;
                        }
                        // If the WebView has already finished, this list result is the second of
                        // the two to arrive. It reveals the header parts and shows the list after
                        // POST_DELAY_MS (150 ms).
                        if (pageLoaded) {
                            if (CourseDetailFragment.this.webView.getVisibility() == View.INVISIBLE) {
                                CourseDetailFragment.this.webView.setVisibility(View.VISIBLE);
                                commentLayout.setVisibility(View.VISIBLE);
                                teacherInfoLayout.setVisibility(View.VISIBLE);
                                handler.postDelayed(new ShowRecyclerRunnable(this), POST_DELAY_MS);
                            }
                            commentAdapter.notifyDataSetChanged();
                        }
                        listLoaded = true;
                    }
                    break;
                case 4:
                    // Code 4 shows the loading indicator only while nothing is listed.
                    if (topicList.size() == 0) {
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

    /**
     * 回复处理
     */
    public void onEventMainThread(CourseCommentReplyEvent courseCommentReplyEvent) {
        // Appends the user's own reply to the tapped topic locally, so it appears without
        // reloading the list.
        CommentModel commentModel = new CommentModel();
        commentModel.setId(courseCommentReplyEvent.getId());
        currentUser = LyrApplication.getInstance().getUserInfo();

        // The display name falls back from nick to a masked phone number, then to empty; mobile
        // 12345678901 becomes 123****8901. With no user info the name stays unset.
        if (currentUser != null) {
            if (!StringUtils.isNullOrEmpty(currentUser.getNick())) {
                commentModel.setName(currentUser.getNick());
            } else if (!StringUtils.isNullOrEmpty(currentUser.getMobile()) && StringUtils.isPhoneNumber(currentUser.getMobile())) {
                commentModel.setName(currentUser.getMobile().substring(0, 3) + "****" + currentUser.getMobile().substring(7, 11));
            } else {
                commentModel.setName("");
            }
        }

        if (!StringUtils.isNullOrEmpty(replyTo)) {
            // The first character is stripped from the field itself, not from a copy, before the
            // comparison below.
            replyTo = replyTo.substring(1, replyTo.length());
        }
        // A target name is attached only when it differs from the topic author and from the user's
        // own nick, so replies to the author or to oneself show no target.
        if (!StringUtils.isNullOrEmpty(replyTo) && !replyTo.equals(topicList.get(replyPosition).getName())) {
            if (!StringUtils.isNullOrEmpty(currentUser.getNick()) && !replyTo.equals(currentUser.getNick())) {
                commentModel.setToName(replyTo);
            }
        }
        commentModel.setContent(courseCommentReplyEvent.getCourseCommentReply());
        topicList.get(replyPosition).getDiscussSelf().add(commentModel);
        // newReplyCount adds to the header count until the next list page resets it. replyCount
        // only ever increases and is read through getReplyCount.
        newReplyCount++;
        replyCount++;
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * 发表评论成功后刷新详情和评论列表
     */
    public void onEventMainThread(EventServiceResultCourse eventServiceResultCourse) {
        // Code 4363 matches the handler that onClick builds for a new comment. On success the
        // detail and the first page reload, and the list scrolls once the page arrives.
        if (eventServiceResultCourse.getCode() == 4363) {
            if (eventServiceResultCourse.isSuccess()) {
                commentPager.nextId = 0;
                refreshPending = true;
                newReplyCount = 0;
                replyCount++;
                requestDetail();
                loadComments();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The header's comment button starts a new comment: replyTo is set to the lecturer
            // name and the keyboard opens.
            case R.id.comment_layout: {
                resetCommentInput();
                // 判断用户是否登录如果没登录就跳转到登录界面
                if (StringUtils.isNullOrEmpty(LyrApplication.getInstance().getToken())) {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    getContext().startActivity(intent);
                } else {
                    // courseDetail is assigned before the header is bound, so it is present when
                    // this header button is tapped.
                    replyTo = courseDetail.getLecName();
                    commentEdit.setHint("");
                    commentEdit.setText("");
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    commentEdit.requestFocus();
                }
                break;
            }
            // Liking toggles the colours and the count at once, then sends the praise request.
            // Without a network nothing changes.
            case R.id.like_layout:
                // 判断用户是否登录如果没登录就跳转到登录界面
                if (StringUtils.isNullOrEmpty(LyrApplication.getInstance().getToken())) {
                    openPage(LoginActivity.class);
                } else {
                    if (NetworkUtil.getNetworkType() == 0) {
                        Toast.makeText(getContext(), R.string.no_network, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (courseDetail.isPraised()) {
                        stateView.setTextColor(R.id.like_flag, ContextCompat.getColor(getContext(), R.color.color_999999));
                        stateView.setTextColor(R.id.like_num, ContextCompat.getColor(getContext(), R.color.color_999999));
                        courseDetail.setPraised(false);
                        courseDetail.setPraiseNum(courseDetail.getPraiseNum() - 1);
                        stateView.setText(R.id.like_num, courseDetail.getPraiseNum() + "");
                    } else {
                        stateView.setTextColor(R.id.like_flag, ContextCompat.getColor(getContext(), R.color.color_main));
                        stateView.setTextColor(R.id.like_num, ContextCompat.getColor(getContext(), R.color.color_main));
                        courseDetail.setPraised(true);
                        courseDetail.setPraiseNum(courseDetail.getPraiseNum() + 1);
                        stateView.setText(R.id.like_num, courseDetail.getPraiseNum() + "");
                    }
                    // The request carries only the praise type and the course openId, not whether
                    // this tap liked or unliked.
                    CommonPresenter commonPresenter = new CommonPresenter(CommonConstantData.COURSE_HERALD_DETAIL_PRAISE);
                    PageBeanPraise pageBeanPraise = new PageBeanPraise();
                    pageBeanPraise.setType(CommonConstantData.PRAISE_TYPE_COURSE);
                    pageBeanPraise.setRefOpenid(courseDetail.getOpenId());
                    pageBeanPraise.setPageFlag(CommonConstantData.COURSE_HERALD_DETAIL_PRAISE);
                    commonPresenter.sendPraiseService(pageBeanPraise);
                }
                break;
            case R.id.comment_button:
                // 判断用户是否登录如果没登录就跳转到登录界面
                if (StringUtils.isNullOrEmpty(LyrApplication.getInstance().getToken())) {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    getContext().startActivity(intent);
                    return;
                }
                //评论内容不为空
                if (!StringUtils.isNullOrEmpty(commentEdit.getText().toString()) && !StringUtils.isBlank(commentEdit.getText().toString())) {
                    //无网络情况下不提交
                    if (NetworkUtil.getNetworkType() == 0) {
                        Toast.makeText(getContext(), R.string.no_network, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    showVerifyDialog();
                    // Mode 0 posts a new comment tagged with the course id, and its success
                    // returns as EventServiceResultCourse code 4363. Mode 1 posts a reply to
                    // replyCommentId.
                    if (commentMode == 0) {
                        CourseResultHandler requestAddComment = new CourseResultHandler(4363);
                        CommentReportParams commentReportParams = new CommentReportParams();
                        commentReportParams.tag = courseId;
                        commentReportParams.content = commentEdit.getText().toString();
                        requestAddComment.addTopic(commentReportParams);
                    } else {
                        CourseResultHandler requestDiscuss = new CourseResultHandler(4364);
                        CommentSubmitParams commentSubmitParams = new CommentSubmitParams();
                        commentSubmitParams.topicId = replyCommentId;
                        commentSubmitParams.content = commentEdit.getText().toString();
                        if (!StringUtils.isNullOrEmpty(replyTo)) {
                            // The first character of replyTo is dropped, so "xAlice" is sent as
                            // target "Alice".
                            commentSubmitParams.targetName = replyTo.substring(1, replyTo.length());
                        } else {
                            commentSubmitParams.targetName = "";
                        }
                        if (!StringUtils.isNullOrEmpty(replyParentId)) {
                            commentSubmitParams.targetOpenId = replyParentId;
                        } else {
                            commentSubmitParams.targetOpenId = "";
                        }
                        requestDiscuss.addDiscuss(commentSubmitParams);
                        // Reply mode stays on, so the next send replies to the same comment until
                        // resetCommentInput runs.
                        commentMode = 1;
                    }
                    commentEdit.setText("");
                    inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    showShortToast(R.string.topic_publish_comment_is_empty);
                }
                break;
            default:
                break;
        }
    }

    public void onEventMainThread(PageBeanReport event) {
        // Any PageBeanReport event shows the report success toast; nothing in the event is
        // checked.
        showShortToast(R.string.report_sucess);
    }

    @Override
    protected String getPageName() {
        return PAGE_NAME;
    }

    /**
     * Counts replies and posted comments made on this screen since the fragment was created.
     */
    public int getReplyCount() {
        return replyCount;
    }

    /**
     * 监听网页加载状态
     */
    class WebContentClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s2) {
        }

        /**
         * Always returns true, so the WebView never navigates by itself. Non-empty links are
         * handed to an app that can view them, and are silently skipped when no app can.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 内容中的链接交给系统浏览器打开，不在注册了js接口的webView中跳转
            if (!StringUtils.isNullOrEmpty(url)) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    view.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // 没有可处理该链接的应用
                }
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Only the first finish counts. It injects the image click script and, if the first
            // comment page already arrived, reveals the header parts and shows the list after
            // POST_DELAY_MS.
            if (!pageLoaded) {
                pageLoaded = true;
                injectImageClickScript();
                if (listLoaded) {
                    if (CourseDetailFragment.this.webView.getVisibility() == View.INVISIBLE) {
                        CourseDetailFragment.this.webView.setVisibility(View.VISIBLE);
                        commentLayout.setVisibility(View.VISIBLE);
                        teacherInfoLayout.setVisibility(View.VISIBLE);
                        handler.postDelayed(new ShowWebViewRunnable(CourseDetailFragment.this), POST_DELAY_MS);
                    }
                    commentAdapter.notifyDataSetChanged();
                }
            }
        }
    }


}
