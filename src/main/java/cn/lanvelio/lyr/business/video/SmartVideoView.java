/*
 * Wraps a VideoView with a loading spinner and a timeout-based retry. play sets the path and posts
 * a timeout on retryHandler, onPrepared cancels it, and PlayRetryCallback gives up if it fires
 * after one retry has been counted. retryCount is shared with onError, which while online counts
 * the first error and treats the next as final. Every failure path stops the player, sets stopped,
 * shows an alert and calls the registered ErrorCallBack.
 */
package cn.lanvelio.lyr.business.video;

import android.app.AlertDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.ui.dialog.DialogUtils;
import cn.lanvelio.lyr.util.NetworkUtil;

/**
 * 视频播放View
 */
public class SmartVideoView extends FrameLayout implements MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener {

    private static final String TAG         = "SmartVideoView";
    public static final  int    DEFAULT_CODE= 1;

    private static final int FIRST_RETRY_DELAY_MS = 1000 * 30;
    private static final int RETRY_DELAY_MS       = 1000 * 15;
    /**
     * Message code shared with PlayRetryCallback; it only needs to be distinct within
     * retryHandler.
     */
    static final int MSG_RETRY            = 1464;

    VideoView videoView;
    View      loadingView;
    Context   context;

    public  boolean stopped    = false;
    /**
     * Incremented by onError and PlayRetryCallback and not reset by play, so after one counted
     * failure the next timeout or error ends playback.
     */
    int     retryCount = 0;
    Handler retryHandler;

    private TextView errorText;
    private View     rootView;

    private ErrorCallBack errorCallBack;

    interface ErrorCallBack {

        public void onPlaybackError();
    }

    public SmartVideoView(Context context) {
        this(context, null);
    }

    public SmartVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The Handler binds to the constructing thread's Looper, so the view must be built on a thread
     * that has one, normally the UI thread.
     */
    public SmartVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.retryHandler = new Handler(new PlayRetryCallback(this));
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.view_media_player, this);
        bindViews();
    }

    private void bindViews() {

        videoView = (VideoView) rootView.findViewById(R.id.media_player);
        loadingView = rootView.findViewById(R.id.view_loading);
        errorText = (TextView) rootView.findViewById(R.id.error);
    }

    public SmartVideoView play(String videoUrl) {
        stopped = false;
        // Looks the player up again after stop() cleared the reference, so play can follow stop.
        if (videoView == null) videoView = (VideoView) rootView.findViewById(R.id.media_player);
        loadingView.setVisibility(VISIBLE);

        videoView.setOnPreparedListener(this);
        videoView.setOnErrorListener(this);
        if (videoUrl != null && !videoUrl.isEmpty()) {
            try {
                videoView.setVideoPath(videoUrl);
            }  catch (UnsatisfiedLinkError e) {
                new AlertDialog.Builder(context)
                        .setMessage("非常抱歉，暂时不支持当前设备。")
                        .setPositiveButton(R.string.warning_connection_confirm,
                                new FinishOnClickListener(this))
                        .setCancelable(false)
                        .show();
                notifyError();
            }
            // The timeout is 30 s while no retry has been counted and 15 s afterwards.
            retryHandler.sendEmptyMessageDelayed(MSG_RETRY, retryCount == 0 ? FIRST_RETRY_DELAY_MS
                    : RETRY_DELAY_MS);
        } else {
            // A null or empty path fails at once and schedules no timeout.
            videoView.stopPlayback();
            loadingView.setVisibility(GONE);
            DialogUtils.showAlert(getContext(), "",
                    getResources().getString(R.string.error_message_play_video),
                    getResources().getString(R.string.known), null);
            stopped = true;
            notifyError();
        }
        return this;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        retryHandler.removeMessages(MSG_RETRY);
        loadingView.setVisibility(GONE);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        loadingView.setVisibility(GONE);
        // Offline errors only hide the spinner; the pending timeout then decides the outcome.
        if (NetworkUtil.isNetworkAvailable()) {
            if (retryCount < 1) {
                retryCount++;
            } else {
                retryHandler.removeMessages(MSG_RETRY);
                videoView.stopPlayback();
                DialogUtils.showAlert(getContext(), "",
                        getResources().getString(R.string.error_message_play_video),
                        getResources().getString(R.string.known), null);
                stopped = true;
                notifyError();
            }
        }
        // Returning true tells VideoView the error was handled, so it shows no error dialog of its
        // own.
        return true;
    }

    public void stop() {
        retryHandler.removeMessages(MSG_RETRY);
        loadingView.setVisibility(GONE);
        if (videoView != null) {
            videoView.stopPlayback();
            stopped = true;
            // Dropping the reference makes the next play() look the player up again.
            videoView = null;
        }
    }

    final void notifyError() {
        if (errorCallBack != null) errorCallBack.onPlaybackError();
    }

    public void setErrorCallBack(ErrorCallBack errorCallBack) {
        this.errorCallBack = errorCallBack;
    }
}
