package unnamed;

import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/**
 * Shared helpers.
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static void logDebug(String message) {
        Log.d("PushSdk", message);
    }

    public static void logErrorLine(String message) {
        Log.e("PushSdk", message);
    }

    /** Creates the file and its parent folders if it is not there yet. */
    public static void createIfMissing(File file) throws IOException {
        if (!file.exists()) {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            file.createNewFile();
        }
    }

    /** Closes the stream, ignoring null and any failure. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Log.w("PushSdk", "close failed", e);
            }
        }
    }

    /**
     * z = x + 1 over the first len 32-bit limbs (least significant first); returns the carry.
     */
    public static int increment(int[] x, int[] z, int len) {
        long c = (x[0] & 0xFFFFFFFFL) + 1;
        z[0] = (int) c;
        c >>>= 32;
        for (int i = 1; i < len; i++) {
            c += x[i] & 0xFFFFFFFFL;
            z[i] = (int) c;
            c >>>= 32;
        }
        return (int) c;
    }

    public static boolean equalArrays(int[] a, int[] b) {
        return Arrays.equals(a, b);
    }
}
