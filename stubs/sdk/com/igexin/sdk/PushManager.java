// Stand-in for the Getui push SDK (PushManager), which no registry serves: no push service is
// started; it keeps whether it was initialized and the alias bound to this device.
package com.igexin.sdk;

import android.content.Context;

public final class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private boolean initialized;
    private String alias;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        initialized = true;
    }

    public synchronized void bindAlias(Context context, String alias) {
        this.alias = alias;
    }

    /** Clears the bound alias when it is the one given. */
    public synchronized void unBindAlias(Context context, String alias, boolean isSelf) {
        if (this.alias != null && this.alias.equals(alias)) {
            this.alias = null;
        }
    }

    /** Test hook: the alias last bound and not unbound, or null. */
    public synchronized String getAlias() {
        return alias;
    }

    /** Test hook: whether initialize was called. */
    public synchronized boolean isInitialized() {
        return initialized;
    }
}
