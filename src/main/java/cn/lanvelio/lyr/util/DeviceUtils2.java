/*
 * Collects device, telephony, network, screen and app-package facts from Android system services,
 * and converts dip and percentage sizes to pixel counts. Most methods are static and stateless,
 * each reading one system service or the display metrics of the context it is given. A single
 * instance, created by init and kept in the static field instance, holds a context plus three
 * ratio values. isChineseLocale, getAppVersionCode and the ANDROID_ID fallback of
 * getCachedDeviceId read that stored context, so init must run before them. getSystemInfo combines
 * many of the single-value getters into one newline-separated text report.
 */
package cn.lanvelio.lyr.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.UUID;

import cn.lanvelio.lyr.app.LyrApplication;

@SuppressWarnings("deprecation")
public class DeviceUtils2 {

    protected static DeviceUtils2 instance;

    public static final int DEVICE_ID = 1;
    public static final int SOFTWARE_VERSION = 2;
    public static final int LINE1_NUMBER = 3;
    public static final int NETWORK_COUNTRY_ISO = 4;
    public static final int NETWORK_OPERATOR = 5;
    public static final int NETWORK_OPERATOR_NAME = 6;
    public static final int NETWORK_TYPE = 7;
    public static final int PHONE_TYPE = 8;
    public static final int SIM_COUNTRY_ISO = 9;
    public static final int SIM_OPERATOR = 10;
    public static final int SIM_OPERATOR_NAME = 11;
    public static final int SIM_SERIAL_NUMBER = 12;
    public static final int SIM_STATE = 13;
    public static final int SUBSCRIBER_ID = 14;
    public static final int VOICE_MAIL_NUMBER = 15;

    /**
     * Requires READ_PHONE_STATE
     */
    public static String getTelephonyInfo(Context context, int infoType) {
        // An infoType outside the fifteen constants matches no case and returns the empty string,
        // while a listed getter may itself return null. Integer results (network type, phone type,
        // SIM state) are turned into decimal strings with String.valueOf.
        String info = "";
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        switch (infoType) {
            case DEVICE_ID:
                info = tm.getDeviceId();
                break;
            case SOFTWARE_VERSION:
                info = tm.getDeviceSoftwareVersion();
                break;
            case LINE1_NUMBER:
                info = tm.getLine1Number();
                break;
            case NETWORK_COUNTRY_ISO:
                info = tm.getNetworkCountryIso();
                break;
            case NETWORK_OPERATOR:
                info = tm.getNetworkOperator();
                break;
            case NETWORK_OPERATOR_NAME:
                info = tm.getNetworkOperatorName();
                break;
            case NETWORK_TYPE:
                info = String.valueOf(tm.getNetworkType());
                break;
            case PHONE_TYPE:
                info = String.valueOf(tm.getPhoneType());
                break;
            case SIM_COUNTRY_ISO:
                info = tm.getSimCountryIso();
                break;
            case SIM_OPERATOR:
                info = tm.getSimOperator();
                break;
            case SIM_OPERATOR_NAME:
                info = tm.getSimOperatorName();
                break;
            case SIM_SERIAL_NUMBER:
                info = tm.getSimSerialNumber();
                break;
            case SIM_STATE:
                info = String.valueOf(tm.getSimState());
                break;
            case SUBSCRIBER_ID:
                info = tm.getSubscriberId();
                break;
            case VOICE_MAIL_NUMBER:
                info = tm.getVoiceMailNumber();
                break;
        }
        return info;
    }

    /**
     * 校验设备是否存在物理MenuKey或BackKey
     *
     * @param context
     * @return
     */
    @SuppressLint("NewApi")
    public static boolean hasMenuKey(Context context) {
        // Returns true if the device reports either a permanent menu key or a back key, so a back
        // key alone is enough.
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        return hasMenuKey || hasBackKey;
    }

    /**
     * 获取导航栏的高度
     *
     * @param context
     * @return
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the platform defines no such dimen, and
        // getDimensionPixelSize then throws Resources.NotFoundException rather than returning 0.
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * 获取屏幕宽度
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        // The context must be an Activity, because the cast to reach its WindowManager throws
        // ClassCastException for any other context.
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(metric);
        return metric.widthPixels;
    }

    /**
     * 获得屏幕宽度的一定比例
     *
     * @param context
     * @param percent 0.0f ~ 1.0f
     * @return
     */
    public static int getScreenWidthPercent(Context context, float percent) {
        int screenWidth = getScreenWidth(context);
        return getPercent(screenWidth, percent);
    }

    /**
     * Same Activity precondition as getScreenWidth, reading heightPixels from the default
     * display's metrics.
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(metric);
        return metric.heightPixels;
    }

    /**
     * Uses Display.getSize, which needs API 13, instead of the DisplayMetrics route used by
     * getScreenWidthPercent.
     */
    @TargetApi(13)
    public static int getDisplayWidthPercent(Context context, float percent) {
        Point size = new Point();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getSize(size);
        return getPercent(size.x, percent);
    }

    /**
     * Layout中某个View宽度指定为 wrap_content 或 match_parent时不支持
     *
     * @param layout
     * @param percent 0.0f ~ 1.0f
     * @return
     */
    public static int getLayoutWidthPercent(ViewGroup.LayoutParams layout,
                                            float percent) {
        // Passes the raw LayoutParams width, so only a width set in pixels gives a meaningful
        // result.
        return getPercent(layout.width, percent);
    }

    /**
     * View.getWidth is 0 until the view has been laid out, so calling this earlier returns 0.
     */
    public static int getViewWidthPercent(View view, float percent) {
        return getPercent(view.getWidth(), percent);
    }

    /**
     * Rounds to the nearest int, with halves going up: 1080 * 0.5f = 540, and 1081 * 0.5f = 540.5,
     * which becomes 541.
     */
    public static int getPercent(int num, float percent) {
        return Math.round(num * percent);
    }

    /**
     * Adding 0.5f before the int cast rounds a positive result to the nearest pixel: at density
     * 3.0, 1.5dip gives 4.5 + 0.5 = 5.
     */
    public static int dipToPixels(DisplayMetrics displayMetrics, float dip) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dip, displayMetrics) + 0.5f);
    }

    /**
     * Uses the application's display metrics, so it needs no context, but
     * LyrApplication.getInstance must already be set.
     */
    public static int dipToPixelsForApp(float dip) {
        return dipToPixels(
                LyrApplication.getInstance().getResources().getDisplayMetrics(), dip);
    }

    public static int dipToPixelsWithResources(@NonNull Resources resources, float dip) {
        return dipToPixels(resources.getDisplayMetrics(), dip);
    }

    /**
     * Instance method, so it is reached through the object created by init.
     */
    public boolean isArmV7Cpu() {
        String Flag = "ARMv7";
        boolean isArm32 = false;
        String CpuAbi = Build.CPU_ABI;
        String CpuAbi2 = "none";
        // CPU_ABI2 is read by reflection. If that lookup throws, the method returns false at once
        // without checking /proc/cpuinfo.
        if (Build.VERSION.SDK_INT >= 8) {
            try {
                Field CPU_ABI2 = android.os.Build.class
                        .getDeclaredField("CPU_ABI2");
                CpuAbi2 = (String) CPU_ABI2.get(null);
            } catch (Exception e) {
                return isArm32;
            }
        }
        // A match on either ABI string answers without any file I/O.
        if (CpuAbi.equals("armeabi-v7a") || CpuAbi2.equals("armeabi-v7a")) {
            isArm32 = true;
            return isArm32;
        }
        // Fallback: scan /proc/cpuinfo line by line and stop at the first line containing "ARMv7".
        // A read failure is printed and leaves the result false.
        BufferedReader br = null;
        try {
            FileReader fr = new FileReader("/proc/cpuinfo");
            br = new BufferedReader(fr);
            String line;

            while ((line = br.readLine()) != null) {
                if (line.contains(Flag)) {
                    isArm32 = true;
                    break;
                }
            }
            br.close();
        } catch (IOException e) {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            e.printStackTrace();
        }

        return isArm32;
    }

    public static String passThrough(String s) {
        return s;
    }

    /**
     * Produces one "key:value" pair per line, beginning with a header line. It calls the telephony
     * getters below, so it needs the same READ_PHONE_STATE permission as getTelephonyInfo.
     */
    public static String getSystemInfo(Context context) {
        StringBuffer systemInfo = new StringBuffer();
        systemInfo.append("\n#-------system info-------");
        systemInfo.append("\nversion-name:" + getVersionName(context));
        systemInfo.append("\nversion-code:" + String.valueOf(getVersionCode(context)));
        systemInfo.append("\nsystem-version:" + getSystemVersion(context));
        systemInfo.append("\nmodel:" + getModel(context));
        systemInfo.append("\ndensity:" + String.valueOf(getDensity(context)));
        systemInfo.append("\nimei:" + getImei(context));
        systemInfo.append("\nscreen-height:"
                + String.valueOf(getHeightPixels(context)));
        systemInfo.append("\nscreen-width:"
                + String.valueOf(getWidthPixels(context)));
        systemInfo.append("\nunique-code:" + getUniqueCode(context));
        systemInfo.append("\nmobile:" + getPhoneNumber(context));
        systemInfo.append("\nimsi:" + getImsi(context));
        systemInfo.append("\nisWifi:" + isWifi(context));
        systemInfo.append("\n");
        return systemInfo.toString();
    }

    public static String getUniqueCode(Context context) {
        if (context == null) {
            // A null context yields null rather than an empty string.
            return null;
        }
        // Joins the IMEI and the Wi-Fi MAC address with "_". A null IMEI appears as the text
        // "null", because string concatenation converts null that way.
        return getImei(context) + "_" + ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
    }

    public static boolean isWifi(Context context) {
        boolean result = false;
        // Returns false for a null context and when there is no active network. Only an active
        // network of TYPE_WIFI counts.
        if (context != null) {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
                result = true;
            }

        }
        return result;
    }

    /**
     * 获取手机号码
     *
     * @param context
     * @return
     */
    public static String getPhoneNumber(Context context) {
        // Same value as getTelephonyInfo with LINE1_NUMBER.
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getLine1Number();
    }

    /**
     * 获取手机国际识别码
     *
     * @param context
     * @return
     */
    public static String getImsi(Context context) {
        // Same value as getTelephonyInfo with SUBSCRIBER_ID.
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getSubscriberId();
    }

    public static final String getImei(Context context) {

        // Same value as getTelephonyInfo with DEVICE_ID. getSystemInfo and getUniqueCode both
        // build on it.
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }

    /**
     * Unlike getScreenWidth, this reads the context's resource metrics and works with any Context,
     * not only an Activity.
     */
    public static int getWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getSystemVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    public static String getModel(Context context) {
        String model = Build.MODEL;
        // Removes every space, so "A B 1" becomes "AB1". A null model becomes "unknown".
        if (model != null) {
            model = model.replace(" ", "");
        } else {
            model = "unknown";
        }
        return model;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * Returns "" if the package lookup fails. The GET_CONFIGURATIONS flag does not affect
     * versionName.
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            versionName = pinfo.versionName;
        } catch (NameNotFoundException e) {
        }
        return versionName;

    }

    public static int getVersionCode(Context context) {
        // Returns 1 when the package lookup fails, whereas getAppVersionCode returns 0 in the same
        // case.
        int versionCode = 1;
        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            versionCode = pinfo.versionCode;
        } catch (NameNotFoundException e) {
        }
        return versionCode;

    }

    /**
     * 获取对象属性值
     *
     * @param returnValue
     * @param fieldName
     * @return
     */
    public static Object getPropertyValue(Object returnValue, String fieldName) {
        // methodName = "get" + last by id;
        Object methodReturnValue = null;
        // Builds a getter name by upper-casing the first character, so "name" becomes "getName",
        // then invokes it with no arguments. Any failure is printed and null is returned.
        try {
            String first = String.valueOf(fieldName.charAt(0));
            String last = fieldName.replaceFirst(first, String
                    .valueOf(fieldName.charAt(0)).toUpperCase());
            String methodName = "get" + last;
            methodReturnValue = returnValue.getClass().getMethod(methodName)
                    .invoke(returnValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return methodReturnValue;
    }

    /**
     * 给对象设置属性值
     *
     * @param returnValue
     * @param fieldName
     */
    public static void setPropertyValue(Object returnValue, String fieldName,
                                        Object value, Class<?> param) {
        try {
            // Adds "set" to fieldName without changing its case, so callers must pass the
            // capitalized form, such as "Name" for setName. param must match the setter's declared
            // parameter type exactly for getMethod to find it.
            String methodName = "set" + fieldName;
            returnValue.getClass().getMethod(methodName, param)
                    .invoke(returnValue, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plain stored values with no derived logic. Each is 0f until its setter is called.
     */
    private float heightRatio;
    private float widthRatio;
    private float densityRatio;
    private Context appContext;

    /**
     * Private, so the only way to construct one is init. Each call replaces the static instance,
     * and the last call wins.
     */
    private DeviceUtils2(Context context) {
        appContext = context;
        instance = this;
    }

    public static void init(Context context) {
        new DeviceUtils2(context);
    }

    public float getHeightRatio() {
        return heightRatio;
    }

    public void setHeightRatio(float heightRatio) {
        this.heightRatio = heightRatio;
    }

    public float getDensityRatio() {
        return densityRatio;
    }

    public void setDensityRatio(float densityRatio) {
        this.densityRatio = densityRatio;
    }

    public float getWidthRatio() {
        return widthRatio;
    }

    public void setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
    }

    /**
     * 检测设备是否联网 判断3G wifi
     * <p/>
     * 可以出判断设备是否联网
     *
     * @param context
     * @return boolean
     */

    public static boolean isNetworkConnected(Context context) {
        // Delegates to isActiveNetworkConnected.
        return isActiveNetworkConnected(context);
    }

    /**
     * dp转px px=dp*scale+0.5f
     *
     * @param
     * @param dipValue dp值
     * @return int px值
     */
    public static int dpToPx(Context context, int dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // At density 2.0, 15dp gives 15 * 2.0 + 0.5 = 30.5, which truncates to 30. At density 1.5,
        // 15dp gives 22.5 + 0.5 = 23.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 此方法是为了判断手机是否通过移动网络上网
     *
     * @param context
     * @return
     */
    public static boolean isMobileConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkINFO = connectivity
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Checks the mobile-type network even when it is not the active one, and true requires its
        // state to be exactly CONNECTED.
        return !(networkINFO == null || networkINFO.getState() != NetworkInfo.State.CONNECTED);
    }

    /**
     * 此方法是为了判断当前手机是否上网
     *
     * @param context
     * @return
     */
    public static boolean isActiveNetworkConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivity.getActiveNetworkInfo();
        // A CONNECTING or DISCONNECTED state counts as not connected, just like a missing active
        // network.
        return !(activeNetInfo == null || activeNetInfo.getState() != NetworkInfo.State.CONNECTED);
    }

    /**
     * check external storage whether mounted for read and write
     *
     * @return true if mounted, false otherwise
     */
    public static boolean isExternalStorageMounted() {
        // Only MEDIA_MOUNTED counts. Read-only mounts and other states return false.
        return android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
    }

    /**
     * check if the device connected with 3g network that is fast speed
     */
    public static boolean is3GNetwork(Context context) {

        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        boolean Is3G = false;
        // Only UMTS, HSDPA, EVDO_0 and EVDO_A set the flag. Every other network type, listed or
        // not, leaves it false.
        switch (tm.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
                Is3G = false;
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                Is3G = true;
                break;
        }

        if (!Is3G) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * get android sdk version
     *
     * @return android sdk version code
     */
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * get screen area
     *
     * @param activity
     * @return
     */
    public static int getScreenArea(Activity activity) {
        // Multiplies the default display's width and height, for example 1080 * 1920 = 2073600.
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();

        int height = activity.getWindowManager().getDefaultDisplay()
                .getHeight();

        int area = width * height;
        return area;
    }

    public static boolean isChineseLocale() {
        // Needs init to have run, because it reads the locale from the stored context. A locale
        // string such as "zh_CN" contains "zh" and returns true.
        String languageString = instance.appContext
                .getResources().getConfiguration().locale.toString();
        return languageString.contains("zh");
    }

    public static String getAppVersionName(Context context) {
        String versionNameString = "";

        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;

        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Returns "" when the lookup fails, but it can still return null if the package has no
        // versionName.
        if (packageInfo != null) {
            versionNameString = packageInfo.versionName;
        }
        return versionNameString;
    }

    public int getAppVersionCode() {
        // Reads the context stored by init and falls back to 0 when the package lookup fails.
        int versionCode = 0;

        PackageManager pm = appContext.getPackageManager();
        PackageInfo pi = null;

        try {
            pi = pm.getPackageInfo(appContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (pi != null)
            versionCode = pi.versionCode;
        return versionCode;
    }

    /**
     * Process-wide cache. Only a non-null id is kept, so a null result is looked up again on the
     * next call.
     */
    private static String cachedDeviceId;

    public static String getCachedDeviceId(Context context) {
        if (cachedDeviceId != null) {
            return cachedDeviceId;
        } else {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            try {
                // Any exception from getDeviceId is printed and treated like a null id.
                cachedDeviceId = telephonyManager.getDeviceId();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (cachedDeviceId == null) {
                // Falls back to ANDROID_ID through the init-created instance, so init must run
                // before the first call that reaches this branch.
                cachedDeviceId = instance.getAndroidId();
            }
            return cachedDeviceId;
        }
    }

    private String getAndroidId() {
        return Settings.Secure.getString(appContext.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
    }


    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * 屏幕大小
     *
     * @param metrics
     * @return simple [widthPixels,heightPixels]
     */
    public static int[] getScreenSize(DisplayMetrics metrics) {
        // Index 0 holds the width and index 1 the height.
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * 设备型号：Build.MODEL
     *
     * @return
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * 系统平台：Android-$sdk
     *
     * @return
     */
    public static String getAndroidVersionString() {
        // Uses the SDK level string, for example "Android-28".
        return "Android-" + Build.VERSION.SDK;
    }

    /***
     * @param context
     * @return
     */
    public static String getUserAgent(Context context) {
        // Joins model, platform string and app version with "/", giving text such as
        // "AB1/Android-28/1.0". The app version comes from LyrApplication, not from the context
        // argument.
        StringBuffer userAgentBuffer = new StringBuffer();
        userAgentBuffer.append(getDeviceModel()).append("/");// model
        userAgentBuffer.append(getAndroidVersionString()).append("/");// Android version
        userAgentBuffer.append(LyrApplication.getInstance().getVersionName());// app version
        return userAgentBuffer.toString();
    }

    /**
     * 获取设备CPU数
     */
    public static int getCpuCount() {
        try {
            // Returns the number of entries in /sys/devices/system/cpu/ accepted by CpuDirFilter.
            // Any exception, including a null array from listFiles, returns 1.
            return new File("/sys/devices/system/cpu/")
                    .listFiles(new CpuDirFilter()).length;
        } catch (Exception e) {
            return 1;
        }
    }

}
