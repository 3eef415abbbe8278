/*
 * Starts one share through the share library's ShareAction, setting platform, title, text and
 * target address in a chain before calling share.
 */
package cn.lanvelio.lyr.share;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares a page (title, text and its address) to one platform through the share service.
 */
public class ShareHelper {

    public static void share(Activity activity, SHARE_MEDIA platform, String title, String content, String url) {
        // A new action is built on every call, and nothing is kept between shares.
        new ShareAction(activity).setPlatform(platform).withTitle(title).withText(content).withTargetUrl(url).share();
    }
}
