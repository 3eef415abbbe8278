/*
 * Handles SmartVideoView's retry-timeout message, which fires only if the player has not prepared
 * in time; it either gives up or counts another attempt and schedules the next check.
 */
package cn.lanvelio.lyr.business.video;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.ui.dialog.DialogUtils;

class PlayRetryCallback implements Handler.Callback {
    final SmartVideoView view;

    PlayRetryCallback(SmartVideoView view) {
        this.view = view;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // retry message posted by SmartVideoView
            case SmartVideoView.MSG_RETRY:
                // Once one retry has been counted the timeout is final: playback stops, the
                // spinner hides, the user is alerted, and the error callback fires.
                if (view.retryCount == 1) {
                    view.videoView.stopPlayback();
                    view.loadingView.setVisibility(View.GONE);
                    DialogUtils.showAlert(view.context, "",
                            view.getContext().getString(R.string.error_message_play_video),
                            view.getContext().getString(R.string.known), null);
                    view.stopped = true;
                    view.notifyError();
                } else {
                    view.retryCount++;
                    view.retryHandler.sendEmptyMessageDelayed(SmartVideoView.MSG_RETRY,
                            view.retryCount == 0 ? 30000L : 15000L);
                }
                break;
        }
        // Returning true marks the message as consumed.
        return true;
    }
}
