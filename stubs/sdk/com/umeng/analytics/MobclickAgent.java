// Stand-in for the Umeng analytics SDK (MobclickAgent), which no registry serves: it sends
// nothing anywhere and only keeps what it is told, readable through the getters for tests.
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {

    private static volatile boolean activityDurationTrack = true;
    private static volatile String resumedContext;
    private static volatile String currentPage;

    private MobclickAgent() {
    }

    /**
     * This does nothing here. The Umeng analytics SDK fetches the app's online parameters from its
     * server.
     */
    public static void updateOnlineConfig(Context context) {
    }

    public static void openActivityDurationTrack(boolean enabled) {
        activityDurationTrack = enabled;
    }

    public static void onResume(Context context) {
        resumedContext = context.getClass().getName();
    }

    public static void onPause(Context context) {
        resumedContext = null;
    }

    public static void onPageStart(String page) {
        currentPage = page;
    }

    public static void onPageEnd(String page) {
        currentPage = null;
    }

    /** Test hook: the last value given to openActivityDurationTrack (true before any call). */
    public static boolean isActivityDurationTrack() {
        return activityDurationTrack;
    }

    /** Test hook: class name of the context last given to onResume, null after onPause. */
    public static String getResumedContext() {
        return resumedContext;
    }

    /** Test hook: the page last started and not yet ended, or null. */
    public static String getCurrentPage() {
        return currentPage;
    }
}
