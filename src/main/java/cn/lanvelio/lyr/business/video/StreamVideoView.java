/*
 * Streaming player view for a course: a VideoView with a title bar, cover image, seek bar and
 * play/pause buttons that hide after CONTROLLER_TIMEOUT_MS. controllerHandler receives delayed
 * network and hide messages, progressHandler is fed every 500 ms by a Timer started in the
 * constructor, and MediaPlayer callbacks drive preparation, completion and error reloads.
 * savedPosition, wasPaused and completed carry state across reloads, so recovery can seek back and
 * restore a pause. Hosts pair registerNetworkReceiver with unregisterNetworkReceiver and call
 * cancelTimers when done, since the Timer thread runs until cancelled.
 */
package cn.lanvelio.lyr.business.video;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.image2.ImageLoader;
import cn.lanvelio.lyr.model.VideoClip;
import cn.lanvelio.lyr.ui.dialog.DialogUtils;
import cn.lanvelio.lyr.util.DateUtils;
import cn.lanvelio.lyr.util.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class StreamVideoView extends FrameLayout implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, View.OnClickListener,
        View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Each click, user drag or show restarts this countdown.
     */
    protected static final int CONTROLLER_TIMEOUT_MS = 5000;
    public static final int MSG_HIDE_CONTROLS = 3;
    protected static final int DEFAULT_DELAY_MS = 2000;
    protected static final int STATUS_DELAY_MS = 1000;
    /**
     * Passed to setOrientation; any value other than ORIENTATION_PORTRAIT is treated as landscape.
     */
    public static final int ORIENTATION_PORTRAIT = 17;
    public static final int ORIENTATION_LANDSCAPE = 18;

    protected static final int MSG_NETWORK_CONNECTED = 1;
    protected static final int MSG_NETWORK_DISCONNECTED = 2;
    protected static final int MSG_HIDE_TITLE = 3;
    private static final int MSG_UPDATE_PROGRESS = 1;

    protected View mediaController;
    protected View titleBar;
    protected View loadingView;
    protected ImageView coverImage;
    protected SeekBar progressBar;

    VideoView videoView;

    protected ArrayList<VideoClip> playList = new ArrayList<VideoClip>();
    /**
     * Play buttons reload courseUrl, while error retries, network recovery and playUrl reload
     * currentUrl.
     */
    protected String courseUrl = "";

    TimerTask progressTask;
    Timer     progressTimer = new Timer("updateVideoDuration");

    private boolean hasNext = true;
    private boolean completed = false;

    /**
     * Set by the constructor and cleared by the first broadcast NetworkChangeReceiver handles.
     */
    protected boolean firstNetworkEvent;
    /**
     * Last non-zero position in ms, kept by ProgressUpdateCallback; reloads seek back here, and
     * completion or resetPlayback zero it.
     */
    int savedPosition = 0;
    /**
     * Captured by unregisterNetworkReceiver so a later reload comes back paused; onPrepared clears
     * it after a non-zero restore.
     */
    private boolean wasPaused = false;
    /**
     * Counts onError reloads; the fourth error stops playback. Only completion and resetPlayback
     * clear it.
     */
    private int errorCount = 0;

    public  OnOrientationClickListener orientationListener;
    protected int     playbackMode = 0;
    /**
     * -2 while no receiver is registered; otherwise the last type read from NetworkUtil.
     */
    protected int     networkState = -2; // 网络状态
    protected int     currentIndex = 0;
    protected boolean controllerVisible = true;
    private   boolean wasPrepared = false;
    protected float   touchStartY = 0.f;

    private int     orientation = 18;
    private boolean rotationLocked = false;
    private boolean autoHide = true;
    private boolean autoRotate = true;

    protected final BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);
    private Map<String, String> urlMap = new HashMap<String, String>();

    private long    lastErrorTime = 0;
    private String  currentUrl;
    private View    rootView;
    private Context context;

    /**
     * Both handlers bind to the constructing thread's Looper, so their callbacks never run on the
     * Timer thread.
     */
    Handler controllerHandler = new Handler(new ControllerMessageCallback(this));
    Handler progressHandler = new Handler(new ProgressUpdateCallback(this));

    private AlertDialog alertDialog;
    private AlertDialog networkErrorDialog;

    public void setOnClickOrientationListener(OnOrientationClickListener orientationListener) {
        this.orientationListener = orientationListener;
    }

    public static interface OnOrientationClickListener {

        public void onOrientationClick();
    }

    public StreamVideoView(Context context) {
        this(context, null);
    }

    public StreamVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation must come before initViews and setVideoListeners, which look children up; the
     * progress timer starts at once, before anything plays.
     */
    public StreamVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        rootView = LayoutInflater.from(context).inflate(R.layout.stream_video_view, this);

        firstNetworkEvent = true;
        initViews();
        setVideoListeners();

        progressTask = new ProgressTimerTask(this);
        progressTimer.scheduleAtFixedRate(progressTask, 0, 500);
    }

    /**
     * Only a dialog that is showing is dismissed and forgotten.
     */
    public void dismissDialogs() {
        if (null != networkErrorDialog && networkErrorDialog.isShowing()) {
            networkErrorDialog.dismiss();
            networkErrorDialog = null;
        }
        if (null != alertDialog && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    /**
     * Call before playing another item so the next onPrepared starts at 0, unpaused, with a fresh
     * error budget.
     */
    public void resetPlayback() {
        savedPosition = 0;
        errorCount = 0;
        wasPaused = false;
        completed = false;
    }

    /**
     * Runs from the delayed connected message. On type 1 it reloads currentUrl, seeks to
     * savedPosition and re-pauses if the view was paused, unless the video had completed. On type
     * 2 it stops first and reloads only if the type has become 1 by then.
     */
    protected void resumePlayback() {
        dismissDialogs();
        if (1 == NetworkUtil.getNetworkType()) {
            if (!completed) {
                retryPlayback();
                // VideoView keeps a seek issued before preparation and applies it once prepared.
                videoView.seekTo(savedPosition);
                if (wasPaused) {
                    videoView.pause();
                    ((ImageView) findViewById(R.id.iv_play_pause_controller)).setImageResource(R.drawable.ic_media_play);
                }
            }
        } else if (2 == NetworkUtil.getNetworkType()) {
            stopPlayback();
            if (NetworkUtil.getNetworkType() == 1) {
                retryPlayback();
                if (!completed) {
                    videoView.seekTo(savedPosition);
                }
            }
        }
    }

    /**
     * Stops playback in every case but shows the offline dialog only if the type is still 0 when
     * the delayed message runs, so a drop that has already recovered shows nothing.
     */
    protected void showNetworkError() {
        stopPlayback();
        if (NetworkUtil.getNetworkType() == 0) {
            dismissDialogs();
            networkErrorDialog = new AlertDialog.Builder(context)
                    .setMessage(getResources().getString(R.string.error_message_network_disconnected))
                    .setCancelable(false)
                    .setNegativeButton(R.string.warning_connection_confirm, new NetworkErrorDismissListener(this))
                    .create();
            networkErrorDialog.show();
        }
    }

    /**
     * Records the current type before registering, then queues a status message as if the network
     * had just switched.
     */
    protected void registerNetworkReceiver() {
        networkState = NetworkUtil.getNetworkType();
        IntentFilter networkFilter = new IntentFilter();
        networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(networkReceiver, networkFilter);
        onNetworkSwitched();
    }

    /**
     * Remembers whether playback was paused, marks the receiver as gone with -2 and stops the
     * player; videoView must not be null here.
     */
    protected void unregisterNetworkReceiver() {

        wasPaused = !videoView.isPlaying();
        if (null != networkReceiver) {
            context.unregisterReceiver(networkReceiver);
        }
        networkState = -2;
        stopPlayback();
    }

    /**
     * A cancelled Timer cannot take new tasks, so progress updates end for good.
     */
    protected void cancelTimers() {
        progressTask.cancel();
        progressTimer.cancel();
    }

    protected void initViews() {
        titleBar = findViewById(R.id.titlebar);
        findViewById(R.id.live_back).setOnClickListener(this);
        loadingView = findViewById(R.id.loading);
        videoView = (VideoView) findViewById(R.id.videoView);
        coverImage = (ImageView) findViewById(R.id.videoView_cover_image);
        ((TextView) findViewById(R.id.tv_video_name)).setText("讲座");
        findViewById(R.id.iv_play_pause_center).setOnClickListener(this);
        findViewById(R.id.iv_play_pause_controller).setOnClickListener(this);
        findViewById(R.id.screen_rotate).setOnClickListener(this);
        mediaController = findViewById(R.id.media_controller);
        // The seek bar is looked up inside mediaController, so that container must hold it.
        progressBar = (SeekBar) mediaController.findViewById(R.id.progressBar);
        TextView videoListTitle;
        progressBar.setOnSeekBarChangeListener(this);
        videoListTitle = new TextView(context);
        videoListTitle.setText("相关视频");
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Removing first keeps a single pending hide, so each call restarts the countdown instead of
     * adding a second one.
     */
    protected void hideControllerDelayed(int delayMillis) {
        controllerHandler.removeMessages(MSG_HIDE_CONTROLS);
        controllerHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, delayMillis);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.screen_rotate:
            case R.id.live_back:
                // Rotate and back both call orientationListener, which must be set before either
                // is tapped.
                orientationListener.onOrientationClick();
                break;
            case R.id.iv_play_pause_controller:
                if (NetworkUtil.getNetworkType() == 0) {
                    DialogUtils.showAlert(context, "",
                            context.getResources().getString(R.string.error_message_network_disconnected),
                            context.getResources().getString(R.string.warning_connection_confirm),
                            new ControllerPlayDismissListener(this));
                } else if (videoView.isPlaying()) {
                    videoView.pause();
                    ((ImageView) findViewById(R.id.iv_play_pause_controller)).setImageResource(R.drawable.ic_media_play);
                } else {
                    // Not playing: courseUrl is set again and started, and onPrepared then seeks
                    // back if savedPosition is non-zero.
                    completed = false;
                    // With three clips and currentIndex 2, 2 == 3 - 1 clears hasNext; an empty
                    // list gives -1, which a non-negative index never matches.
                    if (currentIndex == (playList.size() - 1)) {
                        hasNext = false;
                    }
                    videoView.setVideoPath(courseUrl);
                    videoView.start();
                    ((ImageView) findViewById(R.id.iv_play_pause_controller)).setImageResource(R.drawable.ic_media_pause);
                }
                break;
            case R.id.iv_play_pause_center:
                ((ImageView) findViewById(R.id.iv_play_pause_center)).setVisibility(View.GONE);
                if (NetworkUtil.getNetworkType() == 0) {
                    DialogUtils.showAlert(context, "",
                            context.getResources().getString(R.string.error_message_network_disconnected),
                            context.getResources().getString(R.string.warning_connection_confirm),
                            new CenterPlayDismissListener(this));
                } else {
                    completed = false;
                    if (currentIndex == (playList.size() - 1)) {
                        hasNext = false;
                    }
                    videoView.setVideoPath(courseUrl);
                    videoView.start();
                    // Unlike the controller button, this path shows the spinner, which onPrepared
                    // or onError hides.
                    loadingView.setVisibility(View.VISIBLE);
                    ((ImageView) findViewById(R.id.iv_play_pause_controller)).setImageResource(R.drawable.ic_media_pause);
                }
                break;
        }
        hideControllerDelayed(CONTROLLER_TIMEOUT_MS);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // DOWN stores y, UP replaces it with the vertical travel, and travel under 5 px counts as
        // a tap. Down at 200 and up at 203 gives 3 and toggles; up at 260 gives 60 and does not.
        // Upward moves give negative travel and also toggle.
        if (v instanceof VideoView) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchStartY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    touchStartY = event.getY() - touchStartY;
                    if (touchStartY < 5) {
                        toggleController();
                    }
                    break;
            }
        }
        return true;
    }

    private void onSourceChanged(String videoUrl) {
    }

    private void getPosition() {
        for (VideoClip video : playList) {
            currentIndex = playList.indexOf(video);
        }
        refreshState();
    }

    private void refreshState() {
    }

    private void enableControls() {
        findViewById(R.id.iv_play_pause_controller).setEnabled(true);
        findViewById(R.id.iv_play_pause_controller).setAlpha(1.0f);
        refreshState();
    }

    /**
     * The dimmed, disabled button is restored only when loadVideo calls enableControls.
     */
    private void disableControls() {
        findViewById(R.id.iv_play_pause_controller).setEnabled(false);
        findViewById(R.id.iv_play_pause_controller).setAlpha(0.6f);
    }

    protected void setVideoListeners() {
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setOnTouchListener(this);
    }

    /**
     * Zeroes the position and error budget so the next play starts fresh; the controls are shown
     * directly, with no hide scheduled.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        completed = true;
        savedPosition = 0;
        errorCount = 0;
        mediaController.setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.iv_play_pause_center)).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.iv_play_pause_controller)).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.iv_play_pause_controller)).setImageResource(R.drawable.ic_media_play);
    }

    /**
     * With savedPosition 42000 and wasPaused true it seeks to 42 s and pauses; a completed video
     * is not sought. A zero position skips the restore, so wasPaused stays set.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {

        loadingView.setVisibility(View.GONE);
        coverImage.setVisibility(View.GONE);
        if (savedPosition != 0) {
            if (wasPaused) {
                if (!completed) {
                    videoView.seekTo(savedPosition);
                }
                videoView.pause();
                ((ImageView) findViewById(R.id.iv_play_pause_controller)).setImageResource(R.drawable.ic_media_play);
            } else {
                if (!completed) {
                    videoView.seekTo(savedPosition);
                }
                ((ImageView) findViewById(R.id.iv_play_pause_controller)).setImageResource(R.drawable.ic_media_pause);
            }
            wasPaused = false;
        }
        completed = false;
        ((TextView) findViewById(R.id.tv_end_time)).setText(DateUtils.formatDurationWithUnits(
                videoView.getDuration(), true, true, ":", ":", ""));
        // The seek bar uses milliseconds, the same unit as the positions ProgressUpdateCallback
        // writes.
        progressBar.setMax(mp.getDuration());
        if (currentIndex == (playList.size() - 1)) {
            hasNext = false;
        }
    }

    protected void toggleController() {
        controllerVisible = !controllerVisible;
        setControllerVisible(controllerVisible);
    }

    protected void setControllerVisible(boolean visible) {

        // The title bar follows the controls only in portrait, since setOrientation hides it in
        // landscape.
        if (orientation == ORIENTATION_PORTRAIT) {
            titleBar.setVisibility(visible ? VISIBLE : GONE);
        }
        findViewById(R.id.iv_play_pause_controller).setVisibility(visible ? VISIBLE : GONE);
        if (visible) {
            hideControllerDelayed(CONTROLLER_TIMEOUT_MS);
        } else {
            controllerHandler.removeMessages(MSG_HIDE_CONTROLS);
        }
        mediaController.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags restart the countdown; updates made from ProgressUpdateCallback do not.
        if (fromUser) {
            hideControllerDelayed(CONTROLLER_TIMEOUT_MS);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Seeks to the released position and, if the player is not playing, starts it, so dragging
     * while paused resumes play.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        ((TextView) findViewById(R.id.tv_start_time)).setText(DateUtils
                .formatDurationWithUnits(progress, true, true, ":", ":", ""));
        videoView.seekTo(progress);
        if (!videoView.isPlaying()) {
            completed = false;
            videoView.start();
            ((ImageView) findViewById(R.id.iv_play_pause_controller)).setImageResource(R.drawable.ic_media_pause);
        }
    }

    /**
     * While online, each of the first three errors reloads currentUrl and seeks back to
     * savedPosition, and the fourth stops playback. The budget covers the whole video until
     * completion or resetPlayback. Offline errors only hide the spinner and leave recovery to the
     * network messages.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        loadingView.setVisibility(View.GONE);
        if (NetworkUtil.getNetworkType() != 0) {
            long current = System.currentTimeMillis();
            final long deltaErrors = current - lastErrorTime;
            lastErrorTime = current;
            if (errorCount < 3) {
                errorCount++;
                loadVideo(currentUrl);
                videoView.seekTo(savedPosition);
                return true;
            }
            if (NetworkUtil.getNetworkType() != 0) {
                stopPlayback();
            }
        }
        return true;
    }

    /**
     * Returns early for an empty playlist. Offline it shows an alert that only dismisses; online
     * it toggles the controls and reloads currentUrl.
     */
    private void retryPlayback() {
        if ((null == playList) || playList.isEmpty()) {
            return;
        }

        dismissDialogs();
        if (NetworkUtil.getNetworkType() == 0) {
            new AlertDialog.Builder(context)
                    .setMessage(getResources().getString(R.string.error_message_network_disconnected))
                    .setNegativeButton(R.string.warning_connection_confirm,
                            new RetryDismissListener(this))
                    .show();
        } else {
            toggleController();
            loadVideo(currentUrl);
        }
    }


    /**
     * A null url is ignored entirely. If setVideoPath throws UnsatisfiedLinkError, the error is
     * caught and the label, icon and re-enable steps still run.
     */
    private void loadVideo(String url) {
        videoView.setOnErrorListener(this);
        videoView.setOnPreparedListener(this);
        if (null != url) {
            try {
                videoView.setVideoPath(url);
            } catch (UnsatisfiedLinkError e) {
            }
            ((TextView) findViewById(R.id.tv_video_name)).setText("王教授讲座");
            ((ImageView) findViewById(R.id.iv_play_pause_controller)).setImageResource(R.drawable.ic_media_pause);
            enableControls();
        }
    }

    /**
     * savedPosition is kept, so a later reload can seek back to it.
     */
    protected void stopPlayback() {
        loadingView.setVisibility(View.GONE);
        videoView.stopPlayback();
        ((ImageView) findViewById(R.id.iv_play_pause_controller)).setImageResource(R.drawable.ic_media_play);
        disableControls();
    }

    /**
     * Queues the status message for the current type after STATUS_DELAY_MS and cancels the
     * opposite one, then toggles the controls.
     */
    protected void onNetworkSwitched() {
        dismissDialogs();
        if (NetworkUtil.getNetworkType() == 0) {
            controllerHandler.removeMessages(MSG_NETWORK_CONNECTED);
            controllerHandler.sendEmptyMessageDelayed(MSG_NETWORK_DISCONNECTED, STATUS_DELAY_MS);
        } else {
            controllerHandler.removeMessages(MSG_NETWORK_DISCONNECTED);
            controllerHandler.sendEmptyMessageDelayed(MSG_NETWORK_CONNECTED, STATUS_DELAY_MS);
        }
        toggleController();
    }

    public void loadCover(String coverUrl, int width, int height) {

        // onPrepared hides the cover once the video is ready.
        ImageLoader.getInstance(getContext()).display(coverImage, coverUrl,
                R.drawable.video_cover, width, height);
    }

    /**
     * Also the url that error retries and network resumes reload.
     */
    public void setCourseUrl(String courseUrl) {
        this.courseUrl = courseUrl;
        currentUrl = courseUrl;
    }

    /**
     * Loads the url stored under k and resumes at savedPosition; an unknown k gives a null url, so
     * nothing loads and the spinner stays visible.
     */
    protected void playUrl(String k) {
        loadingView.setVisibility(View.VISIBLE);
        currentUrl = urlMap.get(k);
        loadVideo(currentUrl);
        videoView.seekTo(savedPosition);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        // Any other value is treated as landscape: the title bar hides and the rotate button shows
        // video_full.
        if (orientation == ORIENTATION_PORTRAIT) {
            ((RelativeLayout) findViewById(R.id.titlebar)).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.screen_rotate)).setImageResource(R.drawable.video_small);
        } else {
            ((RelativeLayout) findViewById(R.id.titlebar)).setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.screen_rotate)).setImageResource(R.drawable.video_full);
        }
    }
}
