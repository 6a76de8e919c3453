/*
 * Gives the fallback cache location as an absolute path string, taken from the context's private
 * files directory.
 */
package unnamed;

import android.content.Context;

/** Where cached files go when no directory is given. */
public final class StorageUtils {
    private StorageUtils() {
    }

    /** The app's private files directory. */
    public static String defaultDirectory(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }
}
