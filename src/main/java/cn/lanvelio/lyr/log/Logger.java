/*
 * Sends every call, whatever its level, to console logging under the single tag "lyr". debug and
 * error print exactly as log does.
 */
package cn.lanvelio.lyr.log;

/**
 * Short logging calls, handed on to logger.Logger's console output.
 */
public class Logger {
    private static final String TAG = "lyr";

    public static void log(Object message) {
        // String.valueOf turns a null message into the text "null" instead of failing.
        cn.lanvelio.lyr.logger.Logger.logConsole(TAG, String.valueOf(message));
    }

    public static void debug(String message) {
        log(message);
    }

    public static void error(String message) {
        log(message);
    }

    /**
     * Logs the calling method.
     */
    public static void trace() {
        // Index 0 of the stack trace is trace itself, so index 1 is the method that called it.
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        log(caller.getClassName() + "." + caller.getMethodName());
    }
}
