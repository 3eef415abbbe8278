/*
 * Runs on the Timer's own thread every 500 ms and posts message 1, so the progress widgets update
 * on the handler's thread instead.
 */
package cn.lanvelio.lyr.business.video;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
    final StreamVideoView view;

    ProgressTimerTask(StreamVideoView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // 1: progress update message
        view.progressHandler.sendEmptyMessage(1);
    }
}
