/*
 * Singleton-style request manager for video: getInstance creates a VideoManager when none is
 * stored and otherwise returns the stored one.
 */
package cn.lanvelio.lyr.business.video;

import cn.lanvelio.lyr.net.HttpRequestManager;

/**
 * 视频
 *
 */
public class VideoManager extends HttpRequestManager {

    private static VideoManager instance;

    private VideoManager() {
    }

    public static VideoManager getInstance() {
        if (null == instance) {
            synchronized (VideoManager.class) {
                instance = new VideoManager();
            }
        }
        return instance;
    }
}
