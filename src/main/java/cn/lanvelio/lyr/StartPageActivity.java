/*
 * Splash screen that sets up the push SDK, binds the user's openId as the push alias when one is
 * stored, and configures social platforms. It then picks the next screen and opens it after 1.5
 * seconds through StartPageDelayedLaunch. On the first start it goes to the guide and records that
 * the guide was shown. Later starts go to login when no token is stored, and to home otherwise.
 */
package cn.lanvelio.lyr;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import cn.lanvelio.lyr.app.LyrApplication;
import cn.lanvelio.lyr.business.home.HomeActivity;
import cn.lanvelio.lyr.business.model.UserInfo;
import cn.lanvelio.lyr.login.LoginActivity;
import cn.lanvelio.lyr.share.SocialAuth;
import cn.lanvelio.lyr.ui.base.BaseActivity;
import cn.lanvelio.lyr.util.Preferences;
import cn.lanvelio.lyr.util.StringUtils;

import com.igexin.sdk.PushManager;

public class StartPageActivity extends BaseActivity {

    private static final int SPLASH_DELAY_MS = 1500;
    private static final String TAG = "StartPageActivity";
    private Handler handler = new Handler();
    public Intent pendingIntent = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, an existing task was only
        // brought forward, so the splash closes at once instead of running its setup and
        // navigation again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        setContentView(R.layout.activity_startpage);
        // 初始化个推SDK
        PushManager.getInstance().initialize(this.getApplicationContext());
        // 设置别名
        UserInfo userInfo = LyrApplication.getInstance().getUserInfo();
        if (userInfo != null && !StringUtils.isNullOrEmpty(userInfo.getOpenId())) {
            PushManager.getInstance().bindAlias(this.getApplicationContext(), userInfo.getOpenId());
        }
        SocialAuth.configurePlatforms();
        final Intent intent = new Intent();
        // isFirstInstall stays true until the flag has been stored as true.
        final boolean isFirstInstall = !Preferences.getDefault().getBoolean("is_first_install");
        if (isFirstInstall) {
            // Written before the guide opens, so the guide appears only once even if the user
            // leaves it early.
            Preferences.getDefault().setBoolean("is_first_install", true, false);
            intent.setClass(this, GuidePageActivity.class);
        } else {
            if (StringUtils.isNullOrEmpty(LyrApplication.getInstance().getToken())) {
                intent.setClass(this, LoginActivity.class);
            } else {
                intent.setClass(this, HomeActivity.class);
            }
        }

        // The chosen intent is captured now and started when the delay ends.
        handler.postDelayed(new StartPageDelayedLaunch(this, intent), SPLASH_DELAY_MS);
    }

    public void setHeraldNeedRefresh() {
        Preferences.getDefault().setBoolean("global_is_need_refresh_herald", false, true);
    }

    @Override
    protected void onDestroy() {
        // Removing all pending callbacks stops a delayed launch from opening the next screen after
        // the splash has already been destroyed, for example by back during the delay.
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

}
