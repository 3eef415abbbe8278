/*
 * Registers the WeChat and QQ Zone app keys from AppConstants with the share library's
 * PlatformConfig. No other platform gets keys here.
 */
package cn.lanvelio.lyr.share;

import cn.lanvelio.lyr.c.AppConstants;

import com.umeng.socialize.PlatformConfig;

/**
 * Gives the share service the app keys of the platforms that the app shares to.
 */
public class SocialAuth {

    public static void configurePlatforms() {
        PlatformConfig.setWeixin(AppConstants.WECHAT_APP_ID, AppConstants.WECHAT_SECRET);
        PlatformConfig.setQQZone(AppConstants.QQ_APP_ID, AppConstants.QQ_APP_KEY);
    }
}
