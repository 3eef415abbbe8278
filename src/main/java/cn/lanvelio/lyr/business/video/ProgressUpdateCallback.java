/*
 * Refreshes StreamVideoView's elapsed-time label and seek bar from the player position each time
 * message 1 arrives.
 */
package cn.lanvelio.lyr.business.video;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.util.DateUtils;

class ProgressUpdateCallback implements Handler.Callback {
    final StreamVideoView view;

    ProgressUpdateCallback(StreamVideoView view) {
        this.view = view;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // progress update message
            case 1:
                // A zero position is not stored, so while a reload or seek reports 0 the last
                // known position stays in savedPosition for later seeks.
                if (null == view.videoView) {
                    view.savedPosition = 0;
                } else if (view.videoView.getCurrentPosition() != 0) {
                    view.savedPosition = view.videoView.getCurrentPosition();
                }
                String curTime = DateUtils.formatDurationWithUnits(
                        view.savedPosition, true, true, ":", ":", "");
                ((TextView) view.findViewById(R.id.tv_start_time)).setText(curTime);
                // Primary and secondary progress take the same value, so no separate buffered
                // amount is shown.
                view.progressBar.setProgress(view.savedPosition);
                view.progressBar.setSecondaryProgress(view.savedPosition);
        }
        return false;
    }
}
