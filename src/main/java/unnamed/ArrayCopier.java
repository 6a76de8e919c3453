/*
 * Static helpers of two kinds. The first copies and hashes primitive arrays, where null passes
 * through as null or hashes to 0. The second measures, formats and deletes directory trees
 * recursively. getChatSize combines them: it sums getDirSize over the user's chat folders and
 * formats the total with formatSize. A few push-related methods return fixed answers.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

/**
 * Null-tolerant array copies and content hashes; sizes and removal of cache directories.
 */
public final class ArrayCopier {
    private ArrayCopier() {
    }

    public static byte[] copy(byte[] data) {
        // clone() of a primitive array is a full independent copy, so changes to the result never
        // reach data.
        return data == null ? null : data.clone();
    }

    public static short[] copy(short[] data) {
        return data == null ? null : data.clone();
    }

    public static byte[] cloneBytes(byte[] data) {
        return copy(data);
    }

    public static byte[] copyBytes(byte[] data) {
        return copy(data);
    }

    public static byte[] copyOf(byte[] data) {
        return copy(data);
    }

    /**
     * Content hash of a byte array; null hashes to 0.
     */
    public static int hash(byte[] data) {
        if (data == null) {
            return 0;
        }
        // Seeded with length + 1, so an empty array hashes to 1, unlike null's 0; the loop walks
        // from the last byte down. For {1, 2}: hc starts at 3, then 3*257 ^ 2 = 769, then 769*257
        // ^ 1 = 197632. Bytes are sign-extended, so a negative byte flips the high bits.
        int i = data.length;
        int hc = i + 1;
        while (--i >= 0) {
            hc = hc * 257 ^ data[i];
        }
        return hc;
    }

    public static int hashBytes(byte[] data) {
        return hash(data);
    }

    public static int hashOf(byte[] data) {
        return hash(data);
    }

    public static int hashArray(int[] data) {
        // Arrays.hashCode gives 0 for null and uses a different scheme from hash, so the int and
        // byte helpers do not produce comparable values.
        return Arrays.hashCode(data);
    }

    public static int contentHash(int[] data) {
        return Arrays.hashCode(data);
    }

    /**
     * The system property as a number between min and max, or def when it is unset; a value that
     * is not a number or is out of range throws IllegalStateException.
     */
    public static long readIntProperty(long def, long min, long max, String name) {
        String text = System.getProperty(name);
        if (text == null) {
            return def;
        }
        long value;
        try {
            // Surrounding spaces are trimmed first, and the bounds are inclusive: " 30 " with
            // range 1..60 gives 30, while 61 throws.
            value = Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            throw new IllegalStateException("System property '" + name + "' has unrecognized value '" + text + "'");
        }
        if (value < min || value > max) {
            throw new IllegalStateException("System property '" + name + "' should be in range " + min + ".." + max + ", but is '" + value + "'");
        }
        return value;
    }

    /** Deletes the directory or file and everything below it; null is ignored. */
    public static void deleteDir(File dir) {
        if (dir == null) {
            return;
        }
        // Children are deleted first because File.delete cannot remove a non-empty directory. For
        // a plain file, listFiles returns null and the loop is skipped. The boolean returned by
        // delete is not checked.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        dir.delete();
    }

    /** Bytes of the file, or of every file below the directory; 0 for null. */
    public static long getDirSize(File dir) {
        if (dir == null) {
            return 0;
        }
        File[] children = dir.listFiles();
        // Null means dir is a plain file, unreadable or missing. length() then gives its size, or
        // 0 for a missing file.
        if (children == null) {
            return dir.length();
        }
        long size = 0;
        for (File child : children) {
            size += getDirSize(child);
        }
        return size;
    }

    /** Below one kilobyte "0K", else the size in K, M or G with two decimals, e.g. "1.50M". */
    public static String formatSize(long size) {
        // Dividing by 1024.0 keeps fractions: 1000 bytes is 0.98K and gives "0K", and 1536 bytes
        // gives "1.50K". Locale.US keeps the decimal point a dot on every device.
        double kilo = size / 1024.0;
        if (kilo < 1) {
            return "0K";
        }
        if (kilo < 1024) {
            return String.format(Locale.US, "%.2fK", kilo);
        }
        double mega = kilo / 1024;
        if (mega < 1024) {
            return String.format(Locale.US, "%.2fM", mega);
        }
        return String.format(Locale.US, "%.2fG", mega / 1024);
    }

    /** The formatted size of the user's chat pictures and voice, kept under <external>/<uid>/chat/. */
    public static String getChatSize(Context context, String userId) {
        long size = 0;
        for (String type : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_MUSIC}) {
            // Null when external storage is unavailable; that folder then adds nothing to the
            // total.
            File dir = context.getExternalFilesDir(type);
            if (dir != null) {
                size += getDirSize(new File(dir + "/" + userId + "/chat/"));
            }
        }
        return formatSize(size);
    }

    /** The push SDK's app-list collection; the push service is a stand-in, so none is collected. */
    public static void collect(Context context) {
        // Only logs the package name.
        Logger2.debug("app collection skipped for " + context.getPackageName());
    }

    /** The push SDK's own tagging of group summaries; the stand-in SDK leaves it off. */
    public static boolean isEnabled() {
        return false;
    }

    /** Whether the push SDK may sample connection quality here; the stand-in push service never does. */
    public static boolean isSupported(Context context) {
        return false;
    }
}
