/*
 * Handles the timer's progress message on the handler's thread. It stores the player's current
 * time in savedPosition, so pausing or resuming reuses the latest value. It then posts that time
 * as a CourseUpdateCurrentItemEvent with page flag 4357.
 */
package cn.lanvelio.lyr.business.course.demand;

import android.os.Handler;
import android.os.Message;

import de.greenrobot.event.EventBus;

/**
 * 设置播放进度消息处理
 *
 */
class ProgressMessageCallback implements Handler.Callback {
    final DemandFragment outer;

    ProgressMessageCallback(DemandFragment demandFragment) {
        outer = demandFragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                outer.savedPosition = outer.videoPlayer.getCurrentTime();
                CourseUpdateCurrentItemEvent catalog = new CourseUpdateCurrentItemEvent();
                catalog.setSeekToPosition(outer.savedPosition);
                catalog.setPageFlag(4357);
                EventBus.getDefault().post(catalog);
                break;
        }
        // Returning false lets the Handler run its own handleMessage as well; messages other than
        // 1 are ignored.
        return false;
    }
}
