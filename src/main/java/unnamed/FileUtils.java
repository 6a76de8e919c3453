package unnamed;

import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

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
        // A file that already exists is left untouched; only a missing one is created.
        if (!file.exists()) {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                // The result of mkdirs is not checked; if the folders are still missing,
                // createNewFile throws IOException.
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
                // A failed close is only logged as a warning and never rethrown.
                Log.w("PushSdk", "close failed", e);
            }
        }
    }

    /**
     * z = x + 1 over the first len 32-bit limbs (least significant first); returns the carry.
     */
    public static int increment(int[] x, int[] z, int len) {
        // The 0xFFFFFFFFL mask reads each limb as unsigned, and a 64-bit sum keeps the carry in
        // the high bits.
        long c = (x[0] & 0xFFFFFFFFL) + 1;
        z[0] = (int) c;
        c >>>= 32;
        for (int i = 1; i < len; i++) {
            c += x[i] & 0xFFFFFFFFL;
            z[i] = (int) c;
            c >>>= 32;
        }
        // For example, x = {0xFFFFFFFF, 5} with len 2 gives z = {0, 6} and returns 0, while x =
        // {0xFFFFFFFF} with len 1 gives z = {0} and returns 1.
        return (int) c;
    }

    public static boolean equalArrays(int[] a, int[] b) {
        // Two nulls count as equal here, and a null against an array does not.
        return Arrays.equals(a, b);
    }

    /** Orders plain values, lists, sets, maps and byte arrays; nulls first. */
    public static final MultiComparator valueComparator = new MultiComparator(-1);

    /** A shorter list sorts first; lists of equal size compare element by element. */
    public static int compareLists(List a, List b) {
        // For example, [9] sorts before [1, 2], because size wins over content.
        int bySize = Integer.compare(a.size(), b.size());
        if (bySize != 0) {
            return bySize;
        }
        for (int i = 0; i < a.size(); i++) {
            // Equal sizes compare the first differing pair: [1, 2] against [1, 3] decides on 2
            // against 3.
            int result = valueComparator.compare(a.get(i), b.get(i));
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    /** A smaller map sorts first; maps of equal size compare entry by entry in key order. */
    public static int compareMaps(Map a, Map b) {
        int bySize = Integer.compare(a.size(), b.size());
        if (bySize != 0) {
            return bySize;
        }
        // Copying into TreeMaps ordered by valueComparator lines both maps up in the same key
        // order, whatever order the originals use.
        TreeMap sorted = new TreeMap(valueComparator);
        sorted.putAll(a);
        TreeMap sorted2 = new TreeMap(valueComparator);
        sorted2.putAll(b);
        Iterator<Map.Entry> iterator = sorted.entrySet().iterator();
        Iterator<Map.Entry> iterator2 = sorted2.entrySet().iterator();
        // The sizes are equal here, so both iterators end together.
        while (iterator.hasNext() && iterator2.hasNext()) {
            Map.Entry entry = iterator.next();
            Map.Entry entry2 = iterator2.next();
            int result = valueComparator.compare(entry.getKey(), entry2.getKey());
            if (result == 0) {
                // Values are compared only when the keys match; {a=1} against {a=2} decides on 1
                // against 2.
                result = valueComparator.compare(entry.getValue(), entry2.getValue());
            }
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }
}
