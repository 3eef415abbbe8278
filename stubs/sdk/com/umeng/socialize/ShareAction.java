/*
 * Stand-in for the Umeng social SDK's share call, which no registry serves. A share service that
 * posts to WeChat is not rebuilt here: share() records what would be sent, and getLastShare() lets
 * a run or test see it.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {
    private static ShareAction lastShare;

    private SHARE_MEDIA platform;
    private String title;
    private String text;
    private String targetUrl;

    /**
     * The activity is ignored here. The Umeng social SDK uses it to open the share screen of
     * WeChat.
     */
    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public void share() {
        lastShare = this;
    }

    public static ShareAction getLastShare() {
        return lastShare;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public String getTitle() {
        return title;
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}
