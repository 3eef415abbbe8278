// Stand-in for the Tencent qcloud video player SDK, which no registry serves: an empty view that
// plays nothing. It keeps the video list, the state, the current time and the full-screen flag,
// and calls its listener as a player would: after play returns, buffering then playing (posted to
// the main thread); paused on pause. While playing, the time (in seconds) moves on with the
// clock; seekTo sets it.
package com.tencent.qcload.playersdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qcload.playersdk.util.PlayerListener;
import com.tencent.qcload.playersdk.util.VideoInfo;

import java.util.ArrayList;
import java.util.List;

public class VideoRootFrame extends FrameLayout {

    // The same numbers as the STATE_ constants of the app's DemandFragment.
    private static final int STATE_PLAYING = 1;
    private static final int STATE_PAUSED = 2;
    private static final int STATE_BUFFERING = 3;
    private static final int STATE_ERROR = 5;
    private static final int STATE_IDLE = 6;

    private final List<VideoInfo> videos = new ArrayList<>();
    private PlayerListener listener;
    private UiChangeInterface fullScreenHandler;
    private boolean fullScreen;
    private int state = STATE_IDLE;
    private int currentTime;
    /** Uptime at which currentTime was last fixed while playing. */
    private long clockBase;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public VideoRootFrame(Context context) {
        this(context, null);
    }

    public VideoRootFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    public void setToggleFullScreenHandler(UiChangeInterface handler) {
        this.fullScreenHandler = handler;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /** Starts the first video of the list from time 0. */
    public void play(List<VideoInfo> videoList) {
        videos.clear();
        if (videoList != null) {
            videos.addAll(videoList);
        }
        currentTime = 0;
        play();
    }

    /** Starts or resumes the current list from the current time. */
    public void play() {
        if (videos.isEmpty()) {
            reportError(new IllegalStateException("no video to play"));
            return;
        }
        state = STATE_BUFFERING;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state != STATE_BUFFERING) {
                    return;
                }
                setState(STATE_BUFFERING);
                if (state == STATE_BUFFERING) {
                    clockBase = SystemClock.uptimeMillis();
                    setState(STATE_PLAYING);
                }
            }
        });
    }

    public void pause() {
        if (state == STATE_PLAYING || state == STATE_BUFFERING) {
            currentTime = getCurrentTime();
            setState(STATE_PAUSED);
        }
    }

    /** Moves the current time; after an error it starts the list again from there. */
    public void seekTo(int time) {
        currentTime = Math.max(0, time);
        clockBase = SystemClock.uptimeMillis();
        if (state == STATE_ERROR && !videos.isEmpty()) {
            play();
        }
    }

    public int getCurrentTime() {
        if (state == STATE_PLAYING) {
            return currentTime + (int) ((SystemClock.uptimeMillis() - clockBase) / 1000);
        }
        return currentTime;
    }

    public int getCurrentStatus() {
        return state;
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        state = STATE_IDLE;
        videos.clear();
        listener = null;
        fullScreenHandler = null;
    }

    /** Test hook: the list last given to play(List), empty after release. */
    public List<VideoInfo> getVideoList() {
        return new ArrayList<>(videos);
    }

    /** Test hook: presses the full-screen button; the handler sees the state before it flips. */
    public void toggleFullScreen() {
        if (fullScreenHandler != null) {
            fullScreenHandler.OnChange();
        }
        fullScreen = !fullScreen;
    }

    /** Test hook: fails playback as a broken stream would. */
    public void reportError(Exception e) {
        setState(STATE_ERROR);
        if (listener != null) {
            listener.onError(e);
        }
    }

    private void setState(int newState) {
        state = newState;
        if (listener != null) {
            listener.onStateChanged(newState);
        }
    }
}
