/*
 * Writes the message at error level under a fixed Logcat tag.
 */
package unnamed;

import android.util.Log;

/** Reports rejected input to Logcat. */
public final class ErrorLog {
    private ErrorLog() {
    }

    public static void log(String message) {
        Log.e("unnamed", message);
    }
}
