// Stand-in for the Baidu location SDK, which no registry serves: no positioning is done. The
// location given to setTestLocation is handed to the listeners of every started client, at once
// to those already started and on start() to later ones.
package com.baidu.location;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

    private static final List<LocationClient> STARTED = new CopyOnWriteArrayList<>();
    private static volatile BDLocation testLocation;

    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option;
    private volatile boolean started;

    /**
     * Ignores the context, unlike the Baidu client, which needs it to bind its location service.
     */
    public LocationClient(Context context) {
    }

    /** Test hook: the location every started client reports; null stops reporting. */
    public static void setTestLocation(BDLocation location) {
        testLocation = location;
        for (LocationClient client : STARTED) {
            client.deliver(location);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /** Test hook: the option last given to setLocOption. */
    public LocationClientOption getLocOption() {
        return option;
    }

    public void start() {
        if (!started) {
            started = true;
            STARTED.add(this);
        }
        // Calls the listeners at once on the caller's thread, while the Baidu client reports fixes
        // later and asynchronously.
        deliver(testLocation);
    }

    public void stop() {
        started = false;
        STARTED.remove(this);
    }

    public boolean isStarted() {
        return started;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    private void deliver(BDLocation location) {
        if (location == null) {
            return;
        }
        for (BDLocationListener listener : listeners) {
            listener.onReceiveLocation(location);
        }
    }
}
