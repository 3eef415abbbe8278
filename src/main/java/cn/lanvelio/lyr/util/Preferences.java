/*
 * Static access point over one SharedPreferences file. init opens the file and stores the
 * instance, getDefault hands it out, and each getter or setter goes straight to that file. Every
 * set call opens its own editor and saves a single key, so several keys are never written
 * together.
 */
package cn.lanvelio.lyr.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file for the whole app. A set* call with commit true writes to disk at
 * once; with false it is applied in memory and written later, so it reads back either way.
 */
public class Preferences {
    /**
     * Stays null until init runs, so getDefault returns null before then. A second init replaces
     * the instance.
     */
    private static Preferences instance;

    private final SharedPreferences preferences;

    private Preferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static void init(Context context, String name, int mode) {
        instance = new Preferences(context.getSharedPreferences(name, mode));
    }

    public static Preferences getDefault() {
        return instance;
    }

    public String getString(String key) {
        // A missing key reads as the empty string here; getInt gives 0 and the one-argument
        // getBoolean gives false.
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void setString(String key, String value, boolean commit) {
        save(preferences.edit().putString(key, value), commit);
    }

    public void setInt(String key, int value, boolean commit) {
        save(preferences.edit().putInt(key, value), commit);
    }

    public void setBoolean(String key, boolean value, boolean commit) {
        save(preferences.edit().putBoolean(key, value), commit);
    }

    public void remove(String key) {
        // remove always uses apply, whatever the setters were asked to do.
        preferences.edit().remove(key).apply();
    }

    public void commit() {
        preferences.edit().commit();
    }

    private void save(SharedPreferences.Editor editor, boolean commit) {
        // commit blocks the calling thread until the disk write finishes; apply returns at once
        // and writes in the background.
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
