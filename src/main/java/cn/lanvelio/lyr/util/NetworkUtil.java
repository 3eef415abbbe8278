/*
 * Answers one-off questions about connectivity, GPS and telephony by reading the system services
 * afresh on every call, with nothing kept between calls. isNetworkAvailable and getNetworkType
 * look up the service through the application instance; the other methods use the context passed
 * in.
 */
package cn.lanvelio.lyr.util;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import cn.lanvelio.lyr.app.LyrApplication;

public class NetworkUtil {

    /**
     * Return codes of getNetworkType. An active network that is neither Wi-Fi nor mobile also maps
     * to NETWORK_NONE.
     */
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    private int networkType;

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) LyrApplication
                .getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network counts as unavailable.
        if (cm == null || cm.getActiveNetworkInfo() == null) {
            return false;
        }
        // isAvailable only says a connection is possible, so it can be true before the network is
        // connected; isNetworkConnected checks the connected state instead.
        boolean b = cm.getActiveNetworkInfo().isAvailable();

        return b;
    }


    public static int getNetworkType() {
        NetworkInfo info = ((ConnectivityManager) LyrApplication
                .getInstance().getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        int type = NETWORK_NONE;
        // Wi-Fi is tested first and mobile second. A network that is not available yields
        // NETWORK_NONE whatever its type.
        if (info != null && info.isAvailable())
            type = info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI
                    : (info.getType() == ConnectivityManager.TYPE_MOBILE ? NETWORK_MOBILE
                    : NETWORK_NONE);
        return type;
    }

    public static boolean isNetworkConnected(Context ctx) {
        // Any exception from the system service is caught and reported as not connected.
        try {
            ConnectivityManager cm = (ConnectivityManager) ctx
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    if (info.getState() == NetworkInfo.State.CONNECTED)
                        return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isGpsEnabled(Context ctx) {
        LocationManager locationManager = (LocationManager) ctx
                .getSystemService(Context.LOCATION_SERVICE);
        return locationManager
                .isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
    }

    public static boolean isConnectedOrThreeG(Context ctx) {
        ConnectivityManager manager = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        TelephonyManager manager2 = (TelephonyManager) ctx
                .getSystemService(Context.TELEPHONY_SERVICE);
        // True when the active network is connected, or when telephony reports UMTS even if there
        // is no active network.
        if ((manager.getActiveNetworkInfo() != null &&
                manager.getActiveNetworkInfo().getState() == NetworkInfo.State.CONNECTED) ||
                manager2.getNetworkType() == TelephonyManager.NETWORK_TYPE_UMTS) {
            return true;
        }
        return false;
    }

    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Checks the type only, so a Wi-Fi network that is still connecting also returns true; no
        // active network returns false.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }


    public static boolean isMobile(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
