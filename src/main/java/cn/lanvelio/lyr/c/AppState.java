/*
 * Holds one key name and launchTime, a mutable static that starts at zero.
 */
package cn.lanvelio.lyr.c;

public class AppState {

    public static final String IS_FIRST_INSTALL_KEY = "is_first_install";
    public static long launchTime = 0L;

}
