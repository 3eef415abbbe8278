/*
 * Runs on StreamVideoView's controller handler and turns its delayed messages into actions: a
 * connected message resumes playback, a disconnected one shows the network error, and the hide
 * message conceals the controls.
 */
package cn.lanvelio.lyr.business.video;

import android.os.Handler;
import android.os.Message;

class ControllerMessageCallback implements Handler.Callback {
    final StreamVideoView view;

    ControllerMessageCallback(StreamVideoView view) {
        this.view = view;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case StreamVideoView.MSG_NETWORK_CONNECTED:
                view.resumePlayback();
                break;
            case StreamVideoView.MSG_NETWORK_DISCONNECTED:
                view.showNetworkError();
                break;
            case StreamVideoView.MSG_HIDE_CONTROLS:
                // Clearing the flag as well as the views keeps toggleController in step, so the
                // next tap shows the controls again.
                view.controllerVisible = false;
                view.setControllerVisible(false);
                break;
        }
        return false;
    }
}
