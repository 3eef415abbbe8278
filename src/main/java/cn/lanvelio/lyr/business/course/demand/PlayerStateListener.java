/*
 * Player callbacks that the 4357 catalogue event installs. An error opens the play-error dialog,
 * and buffering applies a pending catalogue seek; every other state is ignored.
 */
package cn.lanvelio.lyr.business.course.demand;

import com.tencent.qcload.playersdk.util.PlayerListener;

/**
 * 视频播放状态监听器
 *
 */
class PlayerStateListener implements PlayerListener {
    final DemandFragment outer;

    PlayerStateListener(DemandFragment demandFragment) {
        outer = demandFragment;
    }

    @Override
    public void onError(Exception e) {
        outer.showPlayErrorDialog();
    }

    @Override
    public void onStateChanged(int state) {
        switch (state) {
            case DemandFragment.STATE_BUFFERING:
                // Example: seekPosition 30000 with savedStatus 1 seeks to 30000. With savedStatus
                // 5 (STATE_ERROR) nothing happens here, and onVisibleAgain handles the resume
                // instead.
                if (outer.seekPosition != 0 && outer.savedStatus != DemandFragment
                        .STATE_ERROR) {
                    //已有seek到的指定位置，且当前不是onPause再返回的场景，则跳到指定位置播放；
                    //未执行过点击播放统计上报时先上报
                    if (!outer.hasStartedPlay) {
                        outer.reportPlayStart();
                        outer.hasStartedPlay = true;
                    }
                    // Every catalogue tap restarts the list, so the seek runs on each one.
                    outer.videoPlayer.seekTo(outer.seekPosition);
                }
                break;
        }
    }
}
