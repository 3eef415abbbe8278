/*
 * Application subclass that holds shared session state: device ID, app version, login token, user
 * ID, UserInfo, location and the current activity. onCreate sets the static instance, initializes
 * Preferences, then sets up the crash handler and Umeng analytics, so getters that read
 * Preferences work only after it has run. Token, user ID and UserInfo are loaded lazily from
 * Preferences when the in-memory copy is empty, and logout clears both the memory and the stored
 * copies. The static handler passes messages to MessageCallback, which stores UserInfo.
 */
package cn.lanvelio.lyr.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;

import cn.lanvelio.lyr.business.model.UserInfo;
import cn.lanvelio.lyr.ui.base.BaseActivity;
import cn.lanvelio.lyr.ui.base.ObjectCache;
import cn.lanvelio.lyr.util.CrashHandler;
import cn.lanvelio.lyr.util.DeviceUtils2;
import cn.lanvelio.lyr.util.Preferences;
import cn.lanvelio.lyr.util.StringUtils;

import com.alibaba.fastjson.JSON;
import com.squareup.leakcanary.RefWatcher;
import com.umeng.analytics.MobclickAgent;

public class LyrApplication extends org.litepal.LitePalApplication {
    public static final String PREFS_NAME = "luye_lyr";
    public static final String APP_ID = "1400000";
    private static final String LOG_TAG = "BaseApplication";
    /**
     * Assigned in onCreate, so getInstance returns null before the application has been created.
     */
    private static LyrApplication instance;
    /**
     * 10 * 60 * 1000 = 600000 ms, that is ten minutes of inactivity.
     */
    private static final long SESSION_TIMEOUT = 10*60*1000;
    /**
     * Static and starting at 0, so isSessionExpired returns true until setLastActiveTime is first
     * called, because the current time minus 0 is far above 600000.
     */
    private static long lastActiveTime = 0;
    /**
     * Handler(Callback) binds to the Looper of the thread that initializes this class, and every
     * message goes to MessageCallback.
     */
    public static Handler handler = new Handler(new MessageCallback());

    private double latitude;
    private double longitude;
    private String deviceId;
    private String versionName;
    private int versionCode;
    private String token;
    private String userId;
    private UserInfo userInfo;
    private BaseActivity currentPage;
    private String deviceModel;
    // The watcher that watches nothing, which LeakCanary hands a release build.
    private RefWatcher refWatcher = RefWatcher.DISABLED;

    public long startTime = -1;

    public static LyrApplication getInstance() {
        return instance;
    }

    public static RefWatcher getRefWatcher(Context context) {
        // The cast requires the application context to be a LyrApplication, otherwise it throws
        // ClassCastException.
        LyrApplication lyrApplication = (LyrApplication) context.getApplicationContext();
        return lyrApplication.refWatcher;
    }

    /**
     * Empty strings, not null, so the first getToken or getLoginUserId call falls through to
     * Preferences.
     */
    public LyrApplication() {
        this.userId = "";
        this.token = "";
    }

    private void initUmeng() {
        MobclickAgent.updateOnlineConfig(this);
        //是否需要打开自动采集模式
        MobclickAgent.openActivityDurationTrack(false);
    }

    private void initSdks() {
        CrashHandler.getInstance().init(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = LyrApplication.this;

        // Must run before any Preferences.getDefault call, including the device ID lookup below
        // and the lazy getters.
        Preferences.init(this, PREFS_NAME, Context.MODE_PRIVATE);
        // A fresh UUID is made on every launch and used as the default; if nothing is stored yet
        // the lookup returns this same string, so it is saved, and later launches keep the stored
        // ID.
        String CURRENT_DEVICE_UUID = DeviceUtils2.generateUuid();
        deviceId = Preferences.getDefault().getString("device_id_uuid", CURRENT_DEVICE_UUID);
        if (deviceId.equals(CURRENT_DEVICE_UUID)) {
            Preferences.getDefault().setString("device_id_uuid", deviceId, true);
        }
        initSdks();
        //注册友盟统计
        initUmeng();

        // If the lookup fails, versionName stays null and versionCode stays 0.
        try {
            versionName = getPackageInfo().versionName;
            versionCode = getPackageInfo().versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isSessionExpired() {
        return System.currentTimeMillis() - lastActiveTime > SESSION_TIMEOUT;
    }

    public void setLastActiveTime(long lastActiveTime) {
        // Writes the static field through the instance, so the value is shared by the whole
        // process.
        this.lastActiveTime = lastActiveTime;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getDeviceUuid() {
        return deviceId;
    }

    private PackageInfo getPackageInfo() throws Exception {
        PackageManager pm = getPackageManager();
        return pm.getPackageInfo(getPackageName(), 0);
    }

    /**
     * 获取版本号
     */
    public String getVersionName() {
        return versionName;
    }

    /**
     * 获取版本code
     */
    public int getVersionCode() {
        return versionCode;
    }

    public String getToken() {
        // An empty token triggers a reload from Preferences; after logout both are cleared, so the
        // reload finds nothing stored.
        if (StringUtils.isNullOrEmpty(token)) {
            this.token = Preferences.getDefault().getString("token");
        }
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDeviceModel() {
        if (StringUtils.isNullOrEmpty(deviceModel)) {
            // Built once, formatted as the model, a comma, then "Android" joined directly to the
            // release string.
            this.deviceModel = Build.MODEL + "," + "Android" + Build.VERSION.RELEASE;
        }
        return deviceModel;
    }

    public String getLoginUserId() {
        if (StringUtils.isNullOrEmpty(userId)) {
            this.userId = Preferences.getDefault().getString("user_id");
        }
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        // Only the in-memory copy is replaced here; the "user_info" preference is written by
        // MessageCallback on code 1001.
        Preferences.getDefault().setBoolean("global_is_need_refresh_herald", true, true);
    }

    public UserInfo getUserInfo() {
        if (userInfo == null) {
            String userInfoData = Preferences.getDefault().getString("user_info");
            // A parse failure is swallowed and leaves userInfo null, so the next call tries the
            // stored JSON again.
            try {
                userInfo = JSON.parseObject(userInfoData, UserInfo.class);
            } catch (Exception e) {
            }
        }

        return userInfo;
    }

    /**
     * Clears the in-memory fields first, then removes the three stored keys and commits them
     * together, then drops the cached UserInfo from ObjectCache.
     */
    public void logout() {
        getInstance().setToken("");
        getInstance().setUserId("");
        getInstance().userInfo = null;
        Preferences.getDefault().remove("token");
        Preferences.getDefault().remove("user_id");
        Preferences.getDefault().remove("user_info");
        Preferences.getDefault().commit();
        ObjectCache.getInstance().remove("user_info");
    }

    public void setCurrentPage(BaseActivity currentPage) {
        this.currentPage = currentPage;
    }

    public BaseActivity getCurrentPage() {
        return currentPage;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

}
