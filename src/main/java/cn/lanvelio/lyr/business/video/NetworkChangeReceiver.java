/*
 * Receives connectivity broadcasts for StreamVideoView and debounces them into controller-handler
 * messages. It stores the latest network type and, only when that type differs from the stored
 * one, schedules a single connected or disconnected message STATUS_DELAY_MS later. Both message
 * kinds are removed before posting, so when the network flaps quickly only the latest state stays
 * pending.
 */
package cn.lanvelio.lyr.business.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.lanvelio.lyr.util.NetworkUtil;

class NetworkChangeReceiver extends BroadcastReceiver {
    final StreamVideoView view;

    NetworkChangeReceiver(StreamVideoView view) {
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final int networkState = NetworkUtil.getNetworkType();
        // The first broadcast only records the type and cancels anything queued, so on its own it
        // never triggers a resume or an error dialog.
        if (view.firstNetworkEvent) {
            view.firstNetworkEvent = false;
            view.networkState = networkState;
            view.controllerHandler.removeMessages(StreamVideoView.MSG_NETWORK_DISCONNECTED);
            view.controllerHandler.removeMessages(StreamVideoView.MSG_NETWORK_CONNECTED);
        } else if (view.networkState != networkState) {
            view.networkState = networkState;
            // Availability, not the exact type, picks the message, so a change between two
            // connected types still posts a connected message.
            if (NetworkUtil.isNetworkAvailable()) {
                view.controllerHandler.removeMessages(StreamVideoView.MSG_NETWORK_DISCONNECTED);
                view.controllerHandler.removeMessages(StreamVideoView.MSG_NETWORK_CONNECTED);
                view.controllerHandler.sendEmptyMessageDelayed(StreamVideoView.MSG_NETWORK_CONNECTED,
                        StreamVideoView.STATUS_DELAY_MS);
            } else {
                view.controllerHandler.removeMessages(StreamVideoView.MSG_NETWORK_CONNECTED);
                view.controllerHandler.removeMessages(StreamVideoView.MSG_NETWORK_DISCONNECTED);
                view.controllerHandler.sendEmptyMessageDelayed(StreamVideoView.MSG_NETWORK_DISCONNECTED,
                        StreamVideoView.STATUS_DELAY_MS);
            }
        }
    }
}
