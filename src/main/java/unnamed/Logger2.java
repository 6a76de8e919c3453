/*
 * Static helpers that write to Logcat under one tag, at levels from debug to error. Several
 * methods are pairs that produce the same output, such as d and debug.
 */
package unnamed;

import android.util.Log;

/**
 * Logcat writer of the push service, under the tag "MiPush".
 */
public final class Logger2 {
    public static final String TAG = "MiPush";

    private Logger2() {
    }

    public static boolean isLoggable(int level) {
        return Log.isLoggable(TAG, level);
    }

    /**
     * For example, format("net", "down") gives "[net] down".
     */
    public static String format(String tag, String message) {
        return "[" + tag + "] " + message;
    }

    public static void log(int level, String message) {
        // level takes android.util.Log priority constants such as Log.INFO.
        Log.println(level, TAG, message);
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void log(Throwable t) {
        Log.w(TAG, t);
    }

    public static void logException(Throwable t) {
        Log.w(TAG, t);
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void error(Throwable t) {
        Log.e(TAG, "", t);
    }

    public static void e(String tag, String message) {
        // The tag argument only prefixes the text; the line is still logged at info level under
        // TAG.
        Log.i(TAG, format(tag, message));
    }
}
