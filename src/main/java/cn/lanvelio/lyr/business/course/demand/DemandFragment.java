/*
 * Runs an on-demand course page: a tabbed screen with a video player, a cover image, a like button
 * and a comment bar. Course data arrives as a CourseDetail event on the EventBus. That event fills
 * the views, posts the catalogue as a DemandCatelogEvent and builds the play list; playback then
 * starts from the center play button or from a 4357 catalogue event carrying a seek position. A
 * Timer started in onStart makes progressHandler save and broadcast the current position every 5
 * s, and onPause and onVisibleAgain use the saved position and status to resume. Comments are sent
 * as new topics or as replies, chosen by replyMode, which a 4362 event turns on and a
 * CourseCommentReplyEvent turns off. The listener classes of this package hold the fragment as
 * outer and read and write its package-private fields directly.
 */
package cn.lanvelio.lyr.business.course.demand;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.app.LyrApplication;
import cn.lanvelio.lyr.business.common.CommonConstantData;
import cn.lanvelio.lyr.business.common.CommonPresenter;
import cn.lanvelio.lyr.business.common.PageBeanPraise;
import cn.lanvelio.lyr.business.course.CourseResultHandler;
import cn.lanvelio.lyr.business.course.EventServiceResultCourse;
import cn.lanvelio.lyr.business.course.comment.CommentReportParams;
import cn.lanvelio.lyr.business.course.comment.CommentSubmitParams;
import cn.lanvelio.lyr.business.course.comment.CourseCommentFragment;
import cn.lanvelio.lyr.business.course.comment.CourseCommentReply;
import cn.lanvelio.lyr.business.course.comment.CourseCommentReplyEvent;
import cn.lanvelio.lyr.business.course.comment.PagedQueryParams;
import cn.lanvelio.lyr.business.model.course.CourseDetail;
import cn.lanvelio.lyr.business.video.StreamVideoView;
import cn.lanvelio.lyr.image2.ImageLoader;
import cn.lanvelio.lyr.login.LoginActivity;
import cn.lanvelio.lyr.ui.base.BaseActivity;
import cn.lanvelio.lyr.ui.base.FragmentUtils;
import cn.lanvelio.lyr.ui.tab.TabFragment;
import cn.lanvelio.lyr.ui.view.ActivityViewHelper;
import cn.lanvelio.lyr.ui.widget.ViewTitle;
import cn.lanvelio.lyr.util.DateUtils;
import cn.lanvelio.lyr.util.NetworkUtil;
import cn.lanvelio.lyr.util.StringUtils;

import com.tencent.qcload.playersdk.ui.VideoRootFrame;
import com.tencent.qcload.playersdk.util.PlayerListener;
import com.tencent.qcload.playersdk.util.VideoInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 点播课程详情
 */
public class DemandFragment extends TabFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, StreamVideoView.OnOrientationClickListener,
        ViewTitle.OnLeftClickListener, ViewTitle.OnRightClickListener {

    /**
     * Passed as the default tab index when a 4360 event opens another course in a new
     * DemandFragment.
     */
    private final static int FIRST_PAGE = 1;
    public final static int DEFAULT_TAB = 0;
    public final static int TAB_COMMENT = 1;

    /**
     * 课程相关请求处理
     */
    private CourseResultHandler courseRequest;

    /**
     * 评论请求参数
     */
    private PagedQueryParams commentRequest;

    /**
     * Content root whose height, compared with its root view's height, lets KeyboardLayoutListener
     * tell whether the soft keyboard is open.
     */
    View mainLayout;

    ViewTitle titleBar;
    /**
     * Comment input bar; visible only on the comment tab and always hidden while the player is
     * full screen.
     */
    RelativeLayout commentLayout;
    /**
     * Package-private so that CommentFocusListener can move focus back to it.
     */
    EditText commentEdit;
    private ImageView coverImage;

    private int replyPosition;

    /**
     * 回复评论的位置
     */
    private int replyIndex;

    /**
     * 回复评论的对象id
     */
    private long replyRefId;

    /**
     * Package-private because the full-screen, state, progress and back-cover listeners all drive
     * the player through it.
     */
    VideoRootFrame videoPlayer;
    /**
     * At most one error dialog is kept; showPlayErrorDialog dismisses a showing one before it
     * builds the next.
     */
    private AlertDialog errorDialog;
    /**
     * Fetched again right before each keyboard toggle, so it holds nothing until the first comment
     * send or reply event.
     */
    InputMethodManager inputMethodManager;
    TimerTask progressTimerTask;

    /**
     * 视频点播播放视频列表
     */
    List<VideoInfo> videoList;

    /**
     * Passed to the CourseResultHandler that initData builds for course and comment loading.
     */
    private int courseId = 4359;

    /**
     * Starts as an empty CourseDetail so that like taps and playVideo read defaults rather than
     * null before the detail event arrives. onEventMainThread(CourseDetail) then replaces the
     * whole object.
     */
    private CourseDetail courseDetail = new CourseDetail();

    private boolean isLandscape = false;

    /**
     * 是否回复评论，0表示发表评论，1表示回复评论
     */
    private int replyMode = 0;

    /**
     * Set by adjustVideoLayout and used as the target size of the banner load in bindCourseDetail,
     * so the layout must be adjusted first; initData does this.
     */
    private int coverWidth = 0;
    private int coverHeight = 0;

    /**
     * 更新播放列表信息定时器（onStart 新建，onStop 取消）
     */
    Timer progressTimer;

    /**
     * 暂停时保存的位置
     */
    int savedPosition = 0;

    /**
     * 暂停时保存的状态
     */
    int savedStatus = 0;

    /**
     * seek到指定位置
     */
    int seekPosition = 0;

    /**
     * 展示在评论输入框中的名字
     */
    private String toName = "";

    /**
     * 展示在评论输入框中的Hint
     */
    private String toNameHint = "";

    /**
     * 评论要发送至的用户openId
     */
    private String toUserOpenId = "";

    /**
     * 播放状态
     */
    protected static final int STATE_PLAYING = 1;
    /**
     * These codes are compared with the status the player reports: in onVisibleAgain, in the 4357
     * event branch and in PlayerStateListener.
     */
    protected static final int STATE_PAUSED = 2;
    protected static final int STATE_BUFFERING = 3;
    protected static final int STATE_ENDED = 4;
    protected static final int STATE_ERROR = 5;
    protected static final int STATE_IDLE = 6;

    /**
     * 是否已执行过点击播放的统计上报
     */
    protected boolean hasStartedPlay = false;

    protected static final int SEEK_DELAY_MS = 2000;
    /**
     * Message what-value that ResumeFlagCallback answers by setting canUpdateProgress to true.
     */
    protected static final int RESUME_FLAG = 256;

    /**
     * 视频进度更新消息处理器
     */
    Handler progressHandler = new Handler(new ProgressMessageCallback(this));

    /**
     * Messages with what equal to RESUME_FLAG sent here set canUpdateProgress back to true.
     */
    Handler resumeHandler = new Handler(new ResumeFlagCallback(this));

    /**
     * 视频播放监听器
     */
    PlayerListener playerListener = new PlayerStateListener(this);

    /**
     * 课程id
     */
    private String openId;

    /**
     * Set only by the ten-argument constructor; getCommentCount depends on it.
     */
    private CourseCommentFragment commentFragment;

    @SuppressLint("ValidFragment")
    public DemandFragment() {
        // Only the layout is given here, so openId and commentFragment stay unset with this
        // constructor.
        super(R.layout.course_fragment_detail_demand);
    }

    @SuppressLint("ValidFragment")
    public DemandFragment(int layoutId, int count, int defaultIndex, String OpenId, int
            firstTabName, int secondTabName, int thirdTabName, Fragment fragmentFirst, Fragment fragmentSecond, Fragment fragmentThird) {
        // Tab setup is left to TabFragment. The third tab fragment must be a
        // CourseCommentFragment, or the cast below throws ClassCastException.
        super(layoutId, count, defaultIndex, OpenId, firstTabName, secondTabName, thirdTabName, fragmentFirst, fragmentSecond, fragmentThird);
        commentFragment = (CourseCommentFragment) fragmentThird;
        this.openId = OpenId;
    }

    /**
     * Some views come from stateView, a helper over the host activity, and some from findView. The
     * player stays hidden until reportPlayStart or a 4357 event shows it.
     */
    @Override
    public void initViews() {
        super.initViews();
        // Must be assigned before the stateView.findView calls that follow.
        stateView = ActivityViewHelper.from(getActivity());
        titleBar = findView(R.id.title);
        mainLayout = stateView.findView(R.id.main_layout);
        commentLayout = findView(R.id.comment_layout);
        commentEdit = stateView.findView(R.id.edit_comment);
        coverImage = stateView.findView(R.id.demand_cover);
        videoPlayer = findView(R.id.video_player);
        setFullScreenHandler();
        videoPlayer.setVisibility(View.GONE);
    }

    /**
     * Needs initViews to have run, because adjustVideoLayout sizes videoPlayer and coverImage.
     */
    @Override
    public void initData() {
        super.initData();
        courseRequest = new CourseResultHandler(courseId);
        commentRequest = new PagedQueryParams();
        //若横竖屏切换
        int ori = getActivity().getResources().getConfiguration().orientation;
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            isLandscape = false;
        }
        adjustVideoLayout(true);
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 调整视频播放控件大小适配屏幕
     *
     * @param reset 是否初始化不设置全屏显示
     */
    public void adjustVideoLayout(boolean reset) {
        // With reset, a player that is not full screen gets a 16:9 height from the screen width;
        // 1080 px wide gives 1080 * 9 / 16 = 607 px, with integer division. Without reset it takes
        // the whole screen height. The cover image then gets the same size so it lies exactly over
        // the player. In full screen coverHeight becomes MATCH_PARENT (-1), and the cover and the
        // later banner load receive that value.
        WindowManager w = getActivity().getWindowManager();

        int width = w.getDefaultDisplay().getWidth();
        int height = w.getDefaultDisplay().getHeight();

        ViewGroup.LayoutParams params = videoPlayer.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (reset) {
            if (videoPlayer.isFullScreen()) {
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                params.height = width * 9 / 16;
            }
        } else {
            if (videoPlayer.isFullScreen()) {
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                params.height = height;
            }
        }
        coverWidth = w.getDefaultDisplay().getWidth();
        coverHeight = params.height;
        videoPlayer.setLayoutParams(params);

        params = coverImage.getLayoutParams();
        params.width = coverWidth;
        params.height = coverHeight;
        coverImage.setLayoutParams(params);

    }

    /**
     * Click listeners are attached again on each resume. A new KeyboardLayoutListener is also
     * added to the tree on every call.
     */
    @Override
    public void onPageResume() {
        super.onPageResume();
        stateView.setOnClickListener(R.id.comment_button, this);
        titleBar.setOnLeftTitleClickListener(this);
        titleBar.setOnRightTitleClickListener(this);
        stateView.setOnClickListener(R.id.like_layout, this);

        setFullScreenHandler();

        stateView.findView(R.id.full_back).setOnClickListener(new FullBackClickListener(this));
        mainLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
    }

    /**
     * 控制视频全屏状态显示
     */
    public void setFullScreenHandler() {
        // Installs a fresh FullScreenChangeListener on each call; it is called from initViews,
        // onPageResume and before each play.
        videoPlayer.setToggleFullScreenHandler(new FullScreenChangeListener(this));

    }

    /**
     * 准备视频播放列表
     */
    public void prepareVideoList() {
        // Built again on each CourseDetail event. The first entry always gets the course path,
        // even a null or empty one. The second entry is added only for a non-empty path, with
        // "f0.mp4" replaced by "f20.mp4", so "v/a.f0.mp4" becomes "v/a.f20.mp4". A path without
        // "f0.mp4" gives two equal URLs.
        videoList = new ArrayList<>();
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.description = "高清";
        videoInfo.type = VideoInfo.VideoType.MP4;
        videoInfo.url = courseDetail.getVideoPath();
        videoList.add(videoInfo);
        if (!(StringUtils.isNullOrEmpty(courseDetail.getVideoPath()))) {
            VideoInfo videoInfo2 = new VideoInfo();
            videoInfo2.description = "标清";
            videoInfo2.type = VideoInfo.VideoType.MP4;
            videoInfo2.url = courseDetail.getVideoPath().replace("f0.mp4", "f20.mp4");
            videoList.add(videoInfo2);
        }
    }

    /**
     * 播放视频
     */
    public void playVideo() {
        // A null or empty path only shows the error dialog. Otherwise the center overlay is hidden
        // and the whole list from prepareVideoList goes to the player, so a CourseDetail event
        // must have built videoList first.
        if (StringUtils.isNullOrEmpty(courseDetail.getVideoPath())) {
            showPlayErrorDialog();
        } else {
            stateView.setVisibility(R.id.video_center_layout, View.GONE);
            videoPlayer.play(videoList);
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The comment and like branches send the user to the login page when there is no token,
        // and stop with a toast when the network type is 0.
        switch (v.getId()) {
            case R.id.demand_play_center:
                //点击播放统计上报
                if (!hasStartedPlay) {
                    reportPlayStart();
                    hasStartedPlay = true;
                }
                playVideo();
                setFullScreenHandler();
                break;
            case R.id.comment_button:
                //点击发表或者回复评论
                if (StringUtils.isNullOrEmpty(LyrApplication.getInstance().getToken())) {
                    openPage(LoginActivity.class);
                } else {
                    if (StringUtils.isNullOrEmpty(commentEdit.getText().toString()) || StringUtils.isBlank(commentEdit.getText().toString())) {
                        showShortToast(R.string.topic_publish_comment_is_empty);
                    } else {
                        if (NetworkUtil.getNetworkType() == 0) {
                            Toast.makeText(getContext(), R.string.no_network, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        showVerifyDialog();
                        // Mode 0 posts a new topic tagged with the course openId. Any other mode
                        // replies under replyRefId to the user stored by the last 4362 event.
                        if (replyMode == 0) {
                            CourseResultHandler commentHandler = new CourseResultHandler(4363);
                            CommentReportParams params = new CommentReportParams();
                            params.tag = openId;
                            params.content = commentEdit.getText().toString();
                            commentHandler.addTopic(params);
                        } else {
                            CourseResultHandler commentHandler = new CourseResultHandler(4364);
                            CommentSubmitParams params = new CommentSubmitParams();
                            params.topicId = replyRefId;
                            params.content = commentEdit.getText().toString();
                            if (!StringUtils.isNullOrEmpty(toName)) {
                                // For example, a toName of "XAmy" is uploaded as "Amy".
                                params.targetName = toName.substring(1, toName.length());//去掉首个字符
                            } else {
                                params.targetName = "";
                            }
                            if (!StringUtils.isNullOrEmpty(toUserOpenId)) {
                                params.targetOpenId = toUserOpenId;
                            } else {
                                params.targetOpenId = "";
                            }
                            commentHandler.addDiscuss(params);
                            // Reply mode stays on after sending; only resetCommentInput, run on a
                            // CourseCommentReplyEvent, sets it back to 0.
                            replyMode = 1;
                        }
                        // The box is cleared as soon as the request starts, without waiting for
                        // its result.
                        commentEdit.setText("");
                        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // toggleSoftInput flips the keyboard's current state rather than forcing
                        // it closed.
                        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);//键盘切换为收回状态
                    }
                }
                break;
            //点赞
            case R.id.like_layout:
                if (StringUtils.isNullOrEmpty(LyrApplication.getInstance().getToken())) {
                    openPage(LoginActivity.class);
                } else {
                    if (NetworkUtil.getNetworkType() == 0) {
                        Toast.makeText(getContext(), R.string.no_network, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The like is applied on screen first: praised flips and the count moves by
                    // one, so 12 becomes 13 on a like and returns to 12 on an unlike. The request
                    // is sent after that.
                    if (courseDetail.getPraised() == 1) {
                        stateView.setTextColor(R.id.like_flag, ContextCompat.getColor(getContext(), R.color.color_999999));
                        stateView.setTextColor(R.id.like_num, ContextCompat.getColor(getContext(), R.color.color_999999));
                        courseDetail.setPraised(0);
                        courseDetail.setPraiseNum(courseDetail.getPraiseNum() - 1);
                        stateView.setText(R.id.like_num, "" + courseDetail.getPraiseNum());
                    } else {
                        stateView.setTextColor(R.id.like_flag, ContextCompat.getColor(getContext(), R.color.color_main));
                        stateView.setTextColor(R.id.like_num, ContextCompat.getColor(getContext(), R.color.color_main));
                        courseDetail.setPraised(1);
                        courseDetail.setPraiseNum(courseDetail.getPraiseNum() + 1);
                        stateView.setText(R.id.like_num, "" + courseDetail.getPraiseNum());
                    }

                    // The page flag COURSE_DEMAND_DETAIL_PRAISE is set both on the presenter and
                    // on the request bean.
                    CommonPresenter commonPresenter = new CommonPresenter(CommonConstantData.COURSE_DEMAND_DETAIL_PRAISE);
                    PageBeanPraise pageBeanPraise = new PageBeanPraise();
                    pageBeanPraise.setType(CommonConstantData.PRAISE_TYPE_COURSE);
                    pageBeanPraise.setRefOpenid(courseDetail.getOpenId());
                    pageBeanPraise.setPageFlag(CommonConstantData.COURSE_DEMAND_DETAIL_PRAISE);
                    commonPresenter.sendPraiseService(pageBeanPraise);
                }
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    protected void onPageHidden() {
    }

    protected void onPageShown() {
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // The comment bar shows only on the tab at index 2. FullScreenChangeListener checks the
        // same tab.
        if (position == 2) {
            commentLayout.setVisibility(View.VISIBLE);
        } else {
            commentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered guard stops a second onStart from registering the fragment twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Runs right away and then every 5000 ms, until onStop cancels the Timer; a cancelled
        // Timer takes no new task, so each start makes a new one.
        progressTimer = new Timer("updateVideoDuration");
        progressTimerTask = new PlayProgressTimerTask(this);
        progressTimer.scheduleAtFixedRate(progressTimerTask, 0, 5000);
    }

    @Override
    public void onPause() {
        // onVisibleAgain uses the saved status to choose between restarting playback (STATE_ERROR)
        // and a plain seek. PlayerStateListener also skips its seek when the saved status is
        // STATE_ERROR.
        super.onPause();
        videoPlayer.pause();//暂停播放视频
        savedPosition = videoPlayer.getCurrentTime();
        savedStatus = videoPlayer.getCurrentStatus();
    }

    @Override
    protected void lazyLoad() {
        // commentRequest is created here if lazyLoad runs before initData has built it.
        if (commentRequest == null) {
            commentRequest = new PagedQueryParams();
        }
        if (NetworkUtil.getNetworkType() != 0) {//有网络情况下触发获取评论列表的方法
            requestComments();
        }
    }

    @Override
    protected void onVisibleAgain() {
        // A saved position of 0 skips both branches. After an error the player is started again
        // before the seek; otherwise a seek alone resumes playback.
        if (savedPosition != 0 && savedStatus == STATE_ERROR) {
            videoPlayer.play();
            videoPlayer.seekTo(savedPosition);
        } else if (savedPosition != 0) {
            videoPlayer.seekTo(savedPosition);
        }

        canUpdateProgress = true;
    }

    /**
     * 视频播放进度更新标志
     */
    boolean canUpdateProgress = true;

    /**
     * 获取评论列表
     */
    public void requestComments() {
        // Reuses the shared commentRequest, so each call overwrites its page index and keyword.
        // courseRequest must already exist, which initData ensures.
        commentRequest.pageIndex = 4359;
        commentRequest.keyword = openId;
        courseRequest.loadCourseInfo(commentRequest);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Both the task and the Timer are cancelled; onStart makes new ones.
        progressTimerTask.cancel();
        progressTimer.cancel();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Main-thread EventBus handler for course details. The center play button is enabled only
     * after prepareVideoList, so a tap cannot play before a list exists.
     */
    public void onEventMainThread(CourseDetail e) {
        if (e == null)
            return;
        if (e == null) {
            return;
        }
        this.courseDetail = e;
        bindCourseDetail(e);
        if (e.getCatalogList() != null) {//目录信息
            DemandCatelogEvent id = new DemandCatelogEvent(e.getTitle(), e.getCatalogList());
            EventBus.getDefault().post(id);
        }

        prepareVideoList();
        stateView.setOnClickListener(R.id.demand_play_center, this);

    }


    /**
     * 填充课程详情数据
     */
    public void bindCourseDetail(CourseDetail courseDetail) {
        // onlineTime is shown as "yyyy-MM-dd HH:mm", or as an empty string when it is missing. A
        // negative praise count leaves the shown number as it was. The banner loads at the cover
        // size set by adjustVideoLayout, with video_cover as the placeholder.
        String courseTime = "";
        if (!StringUtils.isNullOrEmpty(courseDetail.getOnlineTime())) {
            courseTime = DateUtils.reformatDateTime(courseDetail.getOnlineTime(), "yyyy-MM-dd HH:mm");
        }
        stateView.setText(R.id.course_detail_time, courseTime);
        if (courseDetail.getPraiseNum() >= 0) {
            stateView.setText(R.id.like_num, "" + courseDetail.getPraiseNum());
        }
        //是否点赞
        if (courseDetail.getPraised() == 1) {//点赞状态显示
            stateView.setTextColor(R.id.like_flag, ContextCompat.getColor(getContext(), R.color.color_main));
            stateView.setTextColor(R.id.like_num, ContextCompat.getColor(getContext(), R.color.color_main));
        } else {
            stateView.setTextColor(R.id.like_flag, ContextCompat.getColor(getContext(), R.color.color_999999));
            stateView.setTextColor(R.id.like_num, ContextCompat.getColor(getContext(), R.color.color_999999));
        }
        if (!StringUtils.isNullOrEmpty(courseDetail.getBanner())) {
            ImageLoader.getInstance(getContext()).display(coverImage, courseDetail.getBanner(), R.drawable.video_cover, coverWidth, coverHeight);
        }
    }

    /**
     * 重置评论状态
     */
    public void resetCommentInput() {
        commentEdit.setHint("");
        commentEdit.setText("");
        toName = "";
        toNameHint = "";
        // After a reset the target user falls back to the course openId rather than an empty
        // string.
        toUserOpenId = openId;
        replyMode = 0;//发表评论切换到初始状态
    }

    public void onEventMainThread(CourseCommentReply e) {
        // Handles three page flags: 4357 plays or seeks to a catalogue item, 4360 opens another
        // course, and 4362 puts the comment bar into reply mode. Any other flag is ignored.
        switch (e.getPageFlag()) {
            case 4357:
                videoPlayer.setVisibility(View.VISIBLE);
                seekPosition = e.getSeekToPosition();
                // In the error state only the seek is done. Otherwise the list is played from the
                // start, and PlayerStateListener seeks to seekPosition once buffering begins.
                if (videoPlayer != null && videoPlayer.getCurrentStatus() == STATE_ERROR) {
                    videoPlayer.seekTo(seekPosition);
                } else {
                    playVideo();
                    setFullScreenHandler();
                    videoPlayer.setListener(playerListener);
                }
                break;
            case 4360:
                // This local is the other course's openId; it hides the int field of the same
                // name.
                String courseId = e.getOpenId();
                // The new fragment has three tabs opening on FIRST_PAGE, with a
                // CourseCommentFragment third as the ten-argument constructor's cast requires.
                FragmentUtils
                        .replaceFragment(getActivity().getSupportFragmentManager(),
                                new DemandFragment(R.layout.course_fragment_detail_demand, 3, FIRST_PAGE,
                                        courseId, R.string.course_detail_tab2_title, R.string.course_detail_tab3_title,
                                        R.string.course_detail_tab4_title_comment, new DemandCatelogFragment
                                        (courseId), new RelevantCourseFragment(courseId)
                                        , new CourseCommentFragment(courseId, 2)), DemandFragment.class.getSimpleName());
                break;
            case 4362:
                // toNameHint is only shown as the input hint, while toName and toUserOpenId go
                // into the reply request.
                replyIndex = e.getPosition();
                replyRefId = e.getRefId();
                toNameHint = e.getToNameInput();//评论对象名字，用于输入框提示
                toName = e.getToName();//评论对象名字，用于上传
                toUserOpenId = e.getToUserOpenId();//评论回复的用户ID
                replyMode = 1;//触发评论交互回复模式
                commentEdit.requestFocus();
                inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                commentEdit.requestFocus();
                commentEdit.findFocus();
                commentEdit.requestFocusFromTouch();
                commentEdit.setHint(toNameHint);
                // A new CommentFocusListener is added on each reply event and keeps requesting
                // focus on every later layout pass.
                stateView.findView(R.id.edit_comment).getViewTreeObserver()
                        .addOnGlobalLayoutListener(new CommentFocusListener(this));
                break;
        }
    }

    /**
     * 视频播放错误弹出对话框
     */
    final void showPlayErrorDialog() {
        // The new dialog cannot be cancelled with back or an outside tap, so it closes only
        // through its OK button.
        if (null != errorDialog && errorDialog.isShowing()) {
            errorDialog.dismiss();
            errorDialog = null;
        }
        errorDialog = new AlertDialog.Builder(getActivity())
                .setMessage(getResources().getString(R.string.error_message_play_video))
                .setCancelable(false)
                .setNegativeButton(R.string.ok, new DialogDismissListener(this))
                .create();
        errorDialog.show();
    }

    /**
     * Course service results arrive here; this handler does nothing with them.
     */
    public void onEventMainThread(EventServiceResultCourse e) {
    }

    public void onEventMainThread(CourseCommentReplyEvent e) {
        // Ends reply mode by clearing the input text, the hint and the stored target.
        resetCommentInput();
    }

    @Override
    public void onDestroy() {
        if (videoPlayer != null) {
            // The player is released before the superclass teardown runs.
            videoPlayer.release();//销毁播放视频的控件
        }
        super.onDestroy();
    }

    @Override
    public void onOrientationClick() {

    }

    @Override
    public void onLeftClick() {
        hideKeyboard();
        if (getContext() instanceof BaseActivity) {
            KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            ((BaseActivity) getContext()).onKeyDown(KeyEvent.KEYCODE_BACK, keyEvent);
        }

    }

    @Override
    public void onRightClick() {

    }

    /**
     * 课程点击播放上报
     */
    public void reportPlayStart() {
        // Also makes the player visible, which initViews had hidden. The report carries the course
        // openId and goes through a new CourseResultHandler.
        videoPlayer.setVisibility(View.VISIBLE);
        CourseResultHandler commentHandler = new CourseResultHandler(4366);
        PagedQueryParams params = new PagedQueryParams();
        params.pageIndex = 4366;
        params.keyword = openId;
        commentHandler.watchCourse(params);
    }


    public int getCommentCount() {
        // Depends on commentFragment, which only the ten-argument constructor sets.
        return commentFragment.getEventCount();
    }


}
