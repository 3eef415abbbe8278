/*
 * Runs on the Timer's background thread and only posts message 1 to progressHandler, so reading
 * the player and posting the event happen on that handler's thread.
 */
package cn.lanvelio.lyr.business.course.demand;

import java.util.TimerTask;

/**
 * 点播播放进度定时任务，5秒发送一次更新播放进度消息
 *
 */
class PlayProgressTimerTask extends TimerTask {
    final DemandFragment outer;

    PlayProgressTimerTask(DemandFragment demandFragment) {
        outer = demandFragment;
    }

    @Override
    public void run() {
        //更新播放进度
        outer.progressHandler.sendEmptyMessage(1);
    }
}
