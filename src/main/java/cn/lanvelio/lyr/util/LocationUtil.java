/*
 * Wraps one shared Baidu LocationClient, created lazily behind a double-checked lock and set up
 * for GPS, bd09ll coordinates, address lookup and periodic fixes. Callers start and stop the
 * client and attach BDLocationListener objects through this wrapper. Static helpers compute the
 * great-circle distance between two coordinates and format distances in meters or kilometers as
 * text.
 */
package cn.lanvelio.lyr.util;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import cn.lanvelio.lyr.app.LyrApplication;

public class LocationUtil {

    private static final String TAG = "LocationUtil";
    public static final double EARTH_RADIUS = 6378137.0;
    private LocationClient locationClient;
    private final Context context;

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile LocationUtil instance;

    public static LocationUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationUtil.class) {
                if (instance == null) {
                    // Only the first caller's context is stored, and every later rebuild uses it;
                    // contexts passed on later calls are ignored.
                    instance = new LocationUtil(context);
                }
            }
        }
        return instance;
    }

    private LocationUtil(Context context) {
        this.context = context;
        initOption(context);
    }

    private void initOption(Context context) {
        locationClient = new LocationClient(context);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setProdName(LyrApplication.getInstance().getPackageName());
        // Scan span and timeout are in milliseconds: a fix is requested every 5 seconds, and each
        // request waits up to 4 seconds.
        option.setScanSpan(5000);
        option.setTimeOut(4000);
        locationClient.setLocOption(option);
    }

    public void start() {
        if (locationClient == null) {
            initOption(context);
        }
        if (locationClient != null) {
            locationClient.start();
        }
    }

    /**
     * The client is nulled after stopping. The listener methods do nothing until start builds a
     * new client from the first caller's context.
     */
    public void stop() {
        // Only a started client is stopped and dropped; a client that was built but never started
        // stays as it is.
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
            locationClient = null;
        }
    }

    public void registerListener(BDLocationListener listener) {
        if (locationClient != null) {
            // Unregistering first means that calling this twice with the same listener leaves it
            // registered only once.
            locationClient.unRegisterLocationListener(listener);
            locationClient.registerLocationListener(listener);
        }
    }

    public void unregisterListener(BDLocationListener listener) {
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(listener);
        }
    }

    // Haversine distance in meters, rounded to four decimals
    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        // Latitudes are converted to radians here, and the longitude difference is converted
        // inside the sine below; s is the central angle in radians. Example: (0,0) to (0,1) gives
        // s = 1 degree = 0.0174533 rad, and 0.0174533 × 6378137 = 111319.4908 m.
        double radLat1 = Math.PI * lat1 / 180.0;
        double radLat2 = Math.PI * lat2 / 180.0;
        double latSin = Math.pow(Math.sin((radLat1 - radLat2) / 2.0), 2.0);
        double s = Math.asin(Math.sqrt(Math.cos(radLat1) * Math.cos(radLat2)
                * Math.pow(Math.sin((lng1 - lng2) * Math.PI / 180.0 / 2.0), 2.0) + latSin)) * 2.0;
        return Math.round(s * EARTH_RADIUS * 10000.0) / 10000.0;
    }

    public static String formatDistance(String distance) {
        String dist = "20km";
        try {
            // Expects whole meters. Null or non-numeric input throws, and the catch returns
            // "20km". For example, 850 gives "850m", and 1234 gives round(12.34) = 12, then 1.2,
            // then "1.20km".
            int dis = Integer.parseInt(distance);
            if (dis < 1000) {
                dist = dis + "m";
            } else {
                dist = String.format("%.2f", Math.round(dis / 100.0) * 0.1) + "km";
            }
        } catch (Exception e) {
            return dist;
        }
        return dist;
    }

    public static String formatDistance(long distance) {
        if (distance < 1000) {
            return distance + "m";
        } else if (distance >= 1000) {
            // Rounds kilometers to two decimals in float and prints no trailing zeros: 1234 gives
            // 1.23km, and 2000 gives 2.0km.
            return Math.round(distance / 1000f * 100) / 100f + "km";
        } else {
            return "20km";
        }
    }

}
