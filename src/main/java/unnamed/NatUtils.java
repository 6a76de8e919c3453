/*
 * Static helpers for unrelated jobs: reading an Android system property by reflection, parsing and
 * formatting dates with SimpleDateFormat, resolving a URI to a file path, weekday and duration
 * text, and thin wrappers over BouncyCastle's X25519Field for field arithmetic. The date helpers
 * chain together. The one-argument parseTime and getWeekDay both call the two-argument parseTime,
 * whose 0 result marks a failed parse, and the text formatTime calls the numeric one. No state is
 * kept, and every call builds its own formatter or buffer.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.bouncycastle.math.ec.rfc7748.X25519Field;

/**
 * Shared helpers.
 */
public final class NatUtils {
    private NatUtils() {
    }

    /** The Android system property key, or def when it is unset or cannot be read. */
    public static String getSystemProperty(String key, String def) {
        try {
            // android.os.SystemProperties is a hidden platform class, so it is reached by
            // reflection; where it is missing or the call is refused, the catch hands back def.
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, def);
        } catch (Exception e) {
            return def;
        }
    }

    /** {@code date} read with the SimpleDateFormat {@code pattern}, in ms; 0 when it does not match. */
    public static long parseTime(String date, String pattern) {
        try {
            // A fresh SimpleDateFormat per call means no formatter is shared between threads; a
            // null date throws NullPointerException, which also becomes 0, the same value the
            // epoch itself gives.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** {@code time} (ms) written with the SimpleDateFormat {@code pattern}. */
    public static String formatTime(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /** A session's stored time (ms as text) written with the SimpleDateFormat {@code pattern}. */
    public static String formatTime(String time, String pattern) {
        // The text is read as a double and truncated, so "1500.9" formats as 1500 ms; text
        // StringUtils2.isEmpty calls empty formats the epoch, and non-numeric text throws
        // NumberFormatException.
        return formatTime(pattern, StringUtils2.isEmpty(time) ? 0L : (long) Double.parseDouble(time));
    }

    /** A "yyyy-MM-dd HH:mm:ss" date (a user's block_end) in ms; 0 when it does not match. */
    public static long parseTime(String date) {
        return parseTime(date, "yyyy-MM-dd HH:mm:ss");
    }

    /** Copies the words of src into dst starting at offset. */
    public static void copyAt(int offset, long[] src, long[] dst) {
        System.arraycopy(src, 0, dst, offset, src.length);
    }

    /**
     * The file path behind a media store or file URI: the _data column of a content URI, the
     * path of a file URI, or the URI text itself for anything else.
     */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // Only the _data column is queried; a null cursor, an empty result, a null value or a
            // RuntimeException from the provider all fall through to the URI text, and the cursor
            // is always closed.
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    String path = cursor.getString(0);
                    if (path != null) {
                        return path;
                    }
                }
            } catch (RuntimeException ignored) {
            }
        } else if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        return uri.toString();
    }

    /** The weekday ("星期一" ...) of a date written "yyyy年MM月dd日", or "" when it does not parse. */
    public static String getWeekDay(String date) {
        long time = parseTime(date, "yyyy年MM月dd日");
        // The 0 from a failed parse is caught here; a date at or before the epoch also gives "".
        if (time <= 0) {
            return "";
        }
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // DAY_OF_WEEK runs 1 (Sunday) to 7, so minus one indexes the seven characters: a Monday
        // gives 2, index 1, "星期一".
        return "星期" + "日一二三四五六".charAt(calendar.get(java.util.Calendar.DAY_OF_WEEK) - 1);
    }

    /** A duration in seconds as "m:ss", or "mm:ss" with the minutes padded when pad is set. */
    public static String formatDuration(Long seconds, boolean pad) {
        long total = seconds == null ? 0 : seconds;
        // Example: 125 s gives 125 / 60 = 2 and 125 % 60 = 5, so "2:05", or "02:05" with pad; null
        // counts as 0, and Locale.US keeps the digits ASCII.
        return String.format(Locale.US, pad ? "%02d:%02d" : "%d:%02d", total / 60, total % 60);
    }

    // Arithmetic on GF(2^255 - 19) elements held as ten 25/26-bit limbs (BouncyCastle's X25519Field).

    public static void square(int[] x, int[] z) {
        X25519Field.sqr(x, z);
    }

    public static void multiply(int[] x, int[] y, int[] z) {
        X25519Field.mul(x, y, z);
    }

    public static void subtract(int[] x, int[] y, int[] z) {
        X25519Field.sub(x, y, z);
    }

    public static void add(int[] x, int[] y, int[] z) {
        X25519Field.add(x, y, z);
    }

    public static void normalize(int[] z) {
        X25519Field.normalize(z);
    }

    /** 1 when x is zero (x normalized), else 0. */
    public static int isZero(int[] x) {
        return X25519Field.isZero(x);
    }

    /**
     * Copies all ten limbs of x into z from zOff, so z needs at least zOff + 10 ints.
     */
    public static void copy(int[] x, int[] z, int zOff) {
        X25519Field.copy(x, 0, z, zOff);
    }

    /** zp = x + y, zm = x - y. */
    public static void addSub(int[] x, int[] y, int[] zp, int[] zm) {
        X25519Field.apm(x, y, zp, zm);
    }

    public static void invert(int[] x, int[] z) {
        X25519Field.inv(x, z);
    }

    /**
     * Writes one half of x's 32-byte little-endian encoding: limbs 0-4 (xOff 0) give bytes 0-15,
     * limbs 5-9 (xOff 5) bytes 16-31; the 16 bytes go to bs from bsOff.
     */
    public static void encode(int xOff, int bsOff, byte[] bs, int[] x) {
        byte[] full = new byte[32];
        X25519Field.encode(x, full, 0);
        // Each call encodes all 32 bytes and keeps half: xOff 0 takes full[0..15], any other xOff
        // full[16..31]; xOff 5 with bsOff 16 fills bs[16..31].
        System.arraycopy(full, xOff == 0 ? 0 : 16, bs, bsOff, 16);
    }
}
