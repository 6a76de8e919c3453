/*
 * Wraps Android's Log under one fixed tag. debug writes unconditionally, so checking
 * isDebugEnabled first is left to the caller.
 */
package unnamed;

import android.util.Log;

/** Debug messages of the configuration loading, shown when the "unnamed" tag logs at DEBUG. */
public final class DebugLog {
    private static final String TAG = "unnamed";

    private DebugLog() {
    }

    public static boolean isDebugEnabled() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
