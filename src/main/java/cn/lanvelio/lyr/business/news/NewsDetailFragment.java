/*
 * Shows one news article with its comment thread, and lets the user post comments, reply to
 * comments and like the article. lazyLoad sends two requests at once: the article through
 * NewsRequestCallback and the comments through requestPresenter. Their results come back as
 * EventBus events, handled by the onEventMainThread overloads; each overload filters on its page
 * flag or code. The web view, header and footer are revealed only once the page has finished
 * loading (webLoaded) and a first comment response has arrived (hasData), by whichever of the two
 * comes last. Sends start in onClick, and their results trigger a reload or a local append.
 */
package cn.lanvelio.lyr.business.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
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
import cn.lanvelio.lyr.business.model.news.NewsDetail;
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

public class NewsDetailFragment extends BaseFragment implements View.OnClickListener {
    /**
     * 回复
     */
    public static final int TYPE_REPLY = 1;
    /**
     * 默认,评论
     */
    public static final int TYPE_DEFAULT = 0;
    private static final String ARG_ID = "id";
    /**
     * Delay in milliseconds before ShowInnerViewRunnable or ShowListViewRunnable runs, once the
     * web view, header and footer have been made visible.
     */
    private static final int POST_DELAY_MS = 150;
    private static final String PAGE_NAME = "NewsFragmentDetail";
    private long newsId;
    WebView webView;
    JavascriptInterface jsInterface;
    View headerView;
    View footerView;
    LYRecyclerView recyclerView;
    EditText commentEdit;
    /**
     * Set once in DetailWebViewClient.onPageFinished; with hasData it decides which callback does
     * the reveal, and it keeps the image hook from being injected twice.
     */
    private boolean webLoaded = false;
    int loadCount = 0;
    /**
     * Becomes true after the first successful comment response; until then even an empty page is
     * accepted so the reveal can happen.
     */
    private boolean hasData = false;
    /**
     * The same list object is handed to commentAdapter, so changes here followed by
     * notifyDataSetChanged redraw the comment list.
     */
    ArrayList<TopicMain> topicList = new ArrayList<>();
    private CourseCommentAdapter commentAdapter;
    private CourseResultHandler requestPresenter;
    public String defaultHint = "";
    /**
     * Sent as commentPage.sortType with every comment list request.
     */
    public int commentType = 4;
    /**
     * Index into topicList of the comment a local reply is appended to; it must be a valid index
     * when a CourseCommentReplyEvent arrives.
     */
    int selectedPosition;
    private UserInfo currentUser;
    private String currentNick = "";
    InputMethodManager inputMethodManager;
    private CommentReportParams commentParams;
    /**
     * Reply target name whose first character is dropped before use; for "xTom" the target is
     * "Tom".
     */
    String replyToName = "";
    String pendingReplyName = "";
    /**
     * Id of the comment being replied to, sent as topicId when replyMode is not TYPE_DEFAULT.
     */
    long replyId;
    String defaultReplyTo = "";
    int replyMode = 0;
    /**
     * Reset to 0 on each comment page and raised by each locally appended reply.
     */
    int replyCount = 0;
    /**
     * Set after a successful post so that the next comment page scrolls the list to position 1,
     * once.
     */
    private boolean needRefresh=false;
    /**
     * Image urls from the article HTML, passed to jsInterface; they are filled only while the list
     * is empty.
     */
    ArrayList<String> imageUrls = new ArrayList<>();

    /**
     * Stores the id in the arguments bundle, where initData reads it back; a fragment created any
     * other way keeps newsId at 0.
     */
    public static NewsDetailFragment newInstance(long id) {
        NewsDetailFragment fragment = new NewsDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(ARG_ID, id);
        fragment.setArguments(bundle);
        return fragment;
    }

    public NewsDetailFragment() {
        super(R.layout.course_fragment_detail);
    }

    @Override
    public void initViews() {
        // initData configures recyclerView, so these lookups must already have run.
        recyclerView = (LYRecyclerView) stateView.getView(R.id.comment_list);
        commentEdit = (EditText) stateView.getView(R.id.edit_comment);

    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            newsId = getArguments().getLong(ARG_ID);
        }
        // The nick is read once here; later changes to the logged-in user are not picked up.
        UserInfo user = LyrApplication.getInstance().getUserInfo();
        if (user != null)
            currentNick = user.getNick();
        // An existing commentPage is kept, so its nextId survives a repeat call.
        if (commentPage == null)
            commentPage = new PageBeanCourseComment();
        jsInterface = new JavascriptInterface(getContext());
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // onEventMainThread(TopicMainList) acts only on events that carry 4373, the flag given
        // here.
        requestPresenter = new CourseResultHandler(4373);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.getRecyclerView().setVerticalScrollBarEnabled(false);
        // The adapter gets topicList itself rather than a copy made here.
        commentAdapter = new CourseCommentAdapter(getActivity(), topicList, R.layout.topic_item_main);
        recyclerView.setAdapter2(commentAdapter);

    }

    /**
     * Injects a script that gives every img element present at that moment a click handler, which
     * passes its src to window.imagelistner.openImage. Images added to the page later get no
     * handler.
     */
    private void hookImageClicks() {
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "    objs[i].onclick=function()  " +
                "    {  " +
                "        window.imagelistner.openImage(this.src);  " +
                "    }" +
                "  }" +
                "})()");
    }

    @Override
    protected void lazyLoad() {
        // Created here because onEventMainThread(NewsDetail) sets replyPage.nextId.
        if (replyPage == null)
            replyPage = new PageBeanCourseComment();
        // With no network and no comments shown yet, only the offline message appears and nothing
        // is requested; if comments are already in topicList, the requests still go out.
        if (NetworkUtil.getNetworkType() == 0 && topicList.size() == 0) {
            recyclerView.showMessageWithIcon(getString(R.string.no_network), R.drawable.network_fail);
        } else {
            // The article and the comments are requested in parallel; neither waits for the other.
            requestNewsDetail();
            loadComments();
            recyclerView.showLoading();
        }
    }

    final void requestNewsDetail() {
        // 65538 selects the detail branch in NewsRequestCallback and is the flag
        // onEventMainThread(NewsDetail) matches; a new callback is made for each call.
        NewsRequestCallback newsRequestCallback = new NewsRequestCallback(65538);
        newsRequestCallback.requestNewsDetail(newsId);
    }

    public void loadComments() {
        if (NetworkUtil.getNetworkType() == 0 && topicList.size() == 0) {
            recyclerView.showMessageWithIcon(getString(R.string.no_network), R.drawable.network_fail);
        } else {
            // Paging follows commentPage.nextId, where 0 asks for the first page.
            commentPage.sourceKey = newsId + "";
            commentPage.sortType = commentType;
            requestPresenter.loadTopicList(commentPage);
        }
    }

    @Override
    public void onPageResume() {
        // Listeners are attached again on each resume, replacing the earlier ones.
        stateView.setOnClickListener(R.id.comment_button, this);
        commentAdapter.setLoadMoreListener(commentClickListener);
        recyclerView.setOnLoadMoreListener(new LoadMoreListener(this));
        recyclerView.setOnRefreshListener(new PullRefreshHandler(this));
        recyclerView.setOnTouchListener(new KeyboardDismissListener(this));

    }

    @Override
    public void onStart() {
        super.onStart();
        // Guarded because onStart can run again after onStop; the event handlers only run while
        // the fragment is started.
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

    /**
     * Collects the first quoted src value of each img tag, in document order. The tag pattern
     * accepts only img or IMG and ends at the first />, ></img> or >; src or SRC may use single or
     * double quotes. For <img class="a" src="p.png"/>, group 2 is ` class="a" src="p.png"` and
     * "p.png" is added. A tag without a quoted src adds nothing. The argument must not be null.
     */
    public static ArrayList<String> extractImageUrls(String htmlStr) {
        ArrayList<String> list = new ArrayList<>();
        String img = "";
        Pattern p_image;
        Matcher m_image;
        String regEx_img = "<(img|IMG)(.*?)(/>|></img>|>)";
        p_image = Pattern.compile(regEx_img);
        m_image = p_image.matcher(htmlStr);
        boolean fgWhile = m_image.find();
        while (fgWhile) {
            img = m_image.group(2);
            fgWhile = m_image.find();
            Pattern p_src;
            Matcher m_src;
            String regEx_src = "(src|SRC)=(\"|\')(.*?)(\"|\')";
            p_src = Pattern.compile(regEx_src);
            m_src = p_src.matcher(img);
            if (m_src.find()) {
                list.add(m_src.group(3));
            }
        }
        return list;
    }

    /**
     * Handles article events with flag 65538. On ret 0 it installs the header, keeps the detail
     * and restarts replyPage paging; on 2, 3 or -1 it shows the message. Other values, such as the
     * 4 posted when the request starts, match no case and change nothing.
     */
    public void onEventMainThread(NewsDetail newsDetail){
        if(newsDetail.getPageFlag()==65538) {
            switch (newsDetail.getRet()) {
                case 0:
                    commentAdapter.setHeader(R.layout.course_detail_header, headerClickListener);
                    this.newsDetail = newsDetail;
                    replyPage.nextId = 0;
                    recyclerView.hideLoading();
                    recyclerView.finishRefresh();
                    // Until the page has loaded, the list stays invisible; whichever of
                    // onPageFinished and the comment handler completes the pair reveals it.
                    if (!webLoaded) {
                        recyclerView.setVisibility(View.INVISIBLE);
                        commentAdapter.notifyDataSetChanged();
                    }
                    // Urls are taken only while the list is empty, so once an article with images
                    // has loaded, later refreshes keep the first list.
                    if (imageUrls.size() == 0) {
                        imageUrls = extractImageUrls(newsDetail.getContent());
                        jsInterface.setImgs(imageUrls);
                    }
                    break;
                case 2:
                case 3:
                case -1:
                    showShortToast(newsDetail.getMsg());
                    recyclerView.hideLoading();
                    recyclerView.finishRefresh();
                    break;
            }
        }
    }

    /**
     * Client for the article page; only onPageFinished does any work.
     */
    class DetailWebViewClient extends WebViewClient {
        final NewsDetailFragment outer = NewsDetailFragment.this;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The body runs once per fragment, on the first finished page load.
            if (!webLoaded) {
                webLoaded = true;
                hookImageClicks();
                // The reveal happens here only if comments have already arrived; otherwise the
                // comment handler does it, since webLoaded is now true.
                if (hasData) {
                    if (webView.getVisibility() == View.INVISIBLE) {
                        webView.setVisibility(View.VISIBLE);
                        headerView.setVisibility(View.VISIBLE);
                        footerView.setVisibility(View.VISIBLE);
                        handler.postDelayed(new ShowInnerViewRunnable(this), POST_DELAY_MS);
                    }
                    commentAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }
    }

    /**
     * Both listeners are built from this fragment when the field is initialised.
     */
    private BaseRecyclerAdapter2.OnHeaderClickListener headerClickListener = new NewsItemBinder(this);
    private BaseRecyclerAdapter2.OnLoadMoreListener commentClickListener = new CommentClickHandler(this);
    NewsDetail newsDetail;
    CommentHolder viewHolder;
    private PageBeanCourseComment replyPage;
    private int pendingCount;
    private WindowManager windowManager;

    /**
     * Returns the input to plain-comment mode: empties text and hint, forgets the reply target and
     * sets TYPE_DEFAULT, so the next send posts a new comment.
     */
    public void clearCommentInput() {
        commentEdit.setHint("");
        commentEdit.setText("");
        replyToName = "";
        pendingReplyName = "";
        defaultReplyTo = defaultHint;
        replyMode = TYPE_DEFAULT;
    }

    /**
     * Runs before the input is opened or a comment is sent: an unverified user is shown the
     * verify prompt, as on the course detail page.
     */
    void prepareCommentInput() {
        showVerifyDialog();
    }

    /**
     * Raised by each local reply and each successful post; read through getDataVersion.
     */
    private int dataVersion=0;
    /**
     * Bound to the looper of the thread that creates the fragment; it runs the delayed reveal
     * runnables.
     */
    private Handler handler = new Handler();
    PageBeanCourseComment commentPage;

    /**
     * Handles comment events with flag 4373. Rets 2, 3 and -1 end loading and show the message; 4
     * shows the spinner only while no comments are shown; 5 just ends loading; 0 merges a page.
     */
    public void onEventMainThread(TopicMainList courseCommentList) {
        if(courseCommentList.getPageFlag()!=4373)
            return;
        switch (courseCommentList.getRet()) {
            case 2:
            case 3:
            case -1:
                recyclerView.hideLoading();
                recyclerView.finishRefresh();
                showShortToast(courseCommentList.getMsg());
                break;
            case 4:
                if (topicList.size() == 0)
                    recyclerView.showLoading();
                break;
            case 5:
                recyclerView.hideLoading();
                recyclerView.finishRefresh();
                break;
            case 0:
                // nextId 0 means this is a first page, as after a fresh load or a successful post,
                // so old comments are dropped before appending.
                if (commentPage.nextId == 0) {
                    topicList.clear();
                }

                replyCount = 0;
                recyclerView.hideLoading();
                recyclerView.finishRefresh();
                // A page is applied when it has items, or before any data even when empty; later
                // empty pages change nothing, nextId included.
                if ((courseCommentList != null && courseCommentList.getList() != null && courseCommentList
                        .getList().size() > 0) || !hasData) {
                    if (courseCommentList.getList() != null)
                        topicList.addAll(courseCommentList.getList());
                    commentAdapter.replaceTopics(topicList);
                    commentPage.nextId = courseCommentList.getNextId();
                    if(needRefresh){
                        recyclerView.scrollToPositionSafe(1);
                        needRefresh=false;
                    }
                    // Reveal only if the page has loaded; otherwise onPageFinished does it, since
                    // hasData becomes true below.
                    if (webLoaded) {
                        if (webView.getVisibility() == View.INVISIBLE) {
                            webView.setVisibility(View.VISIBLE);
                            headerView.setVisibility(View.VISIBLE);
                            footerView.setVisibility(View.VISIBLE);
                            handler.postDelayed(new ShowListViewRunnable(this), POST_DELAY_MS);
                        }
                        commentAdapter.notifyDataSetChanged();
                    }
                    hasData = true;
                }
                break;
        }
    }

    /**
     * Appends the reply just sent to the selected comment's discussSelf list without reloading.
     * The author is the user's nick, otherwise the mobile number masked as its first three and
     * characters 8 to 11, so 13812345678 becomes 138****5678. This needs a mobile of at least 11
     * characters; with no logged-in user the name stays unset.
     */
    public void onEventMainThread(CourseCommentReplyEvent courseCommentReplyEvent) {
        CommentModel courseCommentReply = new CommentModel();
        courseCommentReply.setId(courseCommentReplyEvent.getId());
        currentUser = LyrApplication.getInstance().getUserInfo();
        if (currentUser != null) {
            if (!StringUtils.isNullOrEmpty(currentUser.getNick())) {
                courseCommentReply.setName(currentUser.getNick());
            } else if (!StringUtils.isNullOrEmpty(currentUser.getMobile())) {
                courseCommentReply.setName(currentUser.getMobile().substring(0, 3) + "****" + currentUser.getMobile().substring(7, 11));
            } else {
                courseCommentReply.setName("");
            }
        }
        // The trimmed value is written back into replyToName.
        if (!StringUtils.isNullOrEmpty(replyToName))
            replyToName = replyToName.substring(1, replyToName.length());
        // toName is set only when the target differs from the selected comment's author and from
        // the current user's nick; currentUser must be non-null at this point.
        if (!StringUtils.isNullOrEmpty(replyToName) && !replyToName.equals(topicList.get(selectedPosition).getName()))
            if (!StringUtils.isNullOrEmpty(currentUser.getNick()) && !replyToName.equals(currentUser.getNick()))
                courseCommentReply.setToName(replyToName);
        courseCommentReply.setContent(courseCommentReplyEvent.getCourseCommentReply());
        topicList.get(selectedPosition).getDiscussSelf().add(courseCommentReply);
        replyCount++;
        dataVersion++;
        commentAdapter.notifyDataSetChanged();
    }


    /**
     * Reacts only to code 4363, which the new-comment send in onClick uses. On success it restarts
     * paging, asks for the scroll and reloads both the article and the comments; failures are
     * ignored here.
     */
    public void onEventMainThread(EventServiceResultCourse eventServiceResultCourse) {
        if(eventServiceResultCourse.getCode() != 4363)
            return;
        if (eventServiceResultCourse.isSuccess()) {
                commentPage.nextId = 0;
                needRefresh=true;
                replyCount = 0;
                dataVersion++;
                requestNewsDetail();
                loadComments();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_layout:
                // Opening the input always starts a plain comment and drops any reply target.
                clearCommentInput();
                if (StringUtils.isNullOrEmpty(LyrApplication.getInstance().getToken())) {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    getContext().startActivity(intent);
                } else {
                    prepareCommentInput();
                    commentEdit.setHint("");
                    commentEdit.setText("");
                    // toggleSoftInput shows the keyboard when it is hidden and hides it when it is
                    // shown.
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    commentEdit.requestFocus();
                }
                break;
            case R.id.comment_button:
                if (StringUtils.isNullOrEmpty(LyrApplication.getInstance().getToken())) {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    getContext().startActivity(intent);
                } else {
                    // Checks run in order: login, then empty or blank text, then network; only
                    // after all three pass is anything sent.
                    if (StringUtils.isNullOrEmpty(commentEdit.getText().toString()) || StringUtils.isBlank(commentEdit.getText().toString()))
                        showShortToast(R.string.topic_publish_comment_is_empty);
                    else if (NetworkUtil.getNetworkType() == 0) {
                        Toast.makeText(getContext(), R.string.no_network, Toast.LENGTH_SHORT).show();
                    } else {
                        prepareCommentInput();
                        // A plain comment goes out under code 4363 with the news id as tag and
                        // sortType 3; its result is handled by
                        // onEventMainThread(EventServiceResultCourse).
                        if (replyMode == TYPE_DEFAULT) {
                            CourseResultHandler courseResultHandler = new CourseResultHandler(4363);
                            CommentReportParams courseCommentParams = new CommentReportParams();
                            courseCommentParams.tag = newsId + "";
                            courseCommentParams.content = commentEdit.getText().toString();
                            courseCommentParams.sortType = 3;
                            courseResultHandler.addTopic(courseCommentParams);
                        } else {
                            // A reply goes out under code 4364. replyMode stays TYPE_REPLY
                            // afterwards, so later sends are replies until clearCommentInput runs.
                            CourseResultHandler courseResultHandler = new CourseResultHandler(4364);
                            CommentSubmitParams courseCommentSubmitParams = new CommentSubmitParams();
                            courseCommentSubmitParams.topicId = replyId;
                            courseCommentSubmitParams.content = commentEdit.getText().toString();
                            if (!StringUtils.isNullOrEmpty(replyToName))
                                courseCommentSubmitParams.targetName = replyToName.substring(1, replyToName.length());
                            else
                                courseCommentSubmitParams.targetName = "";
                            if (!StringUtils.isNullOrEmpty(defaultReplyTo))
                                courseCommentSubmitParams.targetOpenId = defaultReplyTo;
                            else
                                courseCommentSubmitParams.targetOpenId = "";
                            courseResultHandler.addDiscuss(courseCommentSubmitParams);
                            replyMode = TYPE_REPLY;
                        }
                        // Text is cleared right after dispatch, before any result arrives.
                        commentEdit.setText("");
                        inputMethodManager = (InputMethodManager) getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                break;
            case R.id.like_layout:
                if (StringUtils.isNullOrEmpty(LyrApplication.getInstance().getToken()))
                    openPage(LoginActivity.class);
                else if (NetworkUtil.getNetworkType() == 0) {
                    Toast.makeText(getContext(), R.string.no_network, Toast.LENGTH_SHORT).show();
                } else {
                    // The like state, colours and count flip locally first, then the request is
                    // sent and its outcome is not awaited. newsDetail must already be set by a
                    // successful article response.
                    if(newsDetail.isPraised()) {
                        stateView.setTextColor(R.id.like_flag,
                                ContextCompat.getColor(getContext(), R.color.color_999999));
                        stateView.setTextColor(R.id.like_num,
                                ContextCompat.getColor(getContext(), R.color.color_999999));
                        newsDetail.setPraised(false);
                        newsDetail.setPraiseNum(newsDetail.getPraiseNum()-1);
                        stateView.setText(R.id.like_num,newsDetail.getPraiseNum()+"");
                    } else {
                        stateView.setTextColor(R.id.like_flag,
                                ContextCompat.getColor(getContext(), R.color.color_main));
                        stateView.setTextColor(R.id.like_num,
                                ContextCompat.getColor(getContext(), R.color.color_main));
                        newsDetail.setPraised(true);
                        newsDetail.setPraiseNum(newsDetail.getPraiseNum()+1);
                        stateView.setText(R.id.like_num,newsDetail.getPraiseNum()+"");
                    }
                    CommonPresenter commonPresenter = new CommonPresenter(CommonConstantData.COURSE_HERALD_DETAIL_PRAISE);
                    PageBeanPraise params = new PageBeanPraise();
                    params.setType(CommonConstantData.PRAISE_TYPE_NEWS);
                    params.setRefId(newsDetail.getId());
                    params.setPageFlag(CommonConstantData.NEWS_PRAISE);
                    commonPresenter.sendPraiseService(params);
                }
                break;
        }
    }

    /**
     * Any PageBeanReport event shows the success toast; its contents are not read.
     */
    public void onEventMainThread(PageBeanReport pageBeanReport) {
        showShortToast(R.string.report_sucess);
    }

    @Override
    protected String getPageName() {
        return PAGE_NAME;
    }

    /**
     * Callers can compare this counter with an earlier reading to tell whether comments were added
     * or reloaded since then.
     */
    public int getDataVersion(){
        return dataVersion;
    }
}
