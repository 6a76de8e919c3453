/*
 * Writes one fixed warning under the tag FileStore; no exception details are included.
 */
package unnamed;

import android.util.Log;

/** Logcat notes of the FileStore export. */
public final class Logger {
    private Logger() {
    }

    public static void logFailure() {
        Log.w("FileStore", "export failed");
    }
}
