package unnamed;

import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shared helpers.
 */
public final class NatUtils {
    private NatUtils() {
    }

    /** The Android system property key, or def when it is unset or cannot be read. */
    public static String getSystemProperty(String key, String def) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, def);
        } catch (Exception e) {
            return def;
        }
    }

    /** {@code date} read with the SimpleDateFormat {@code pattern}, in ms; 0 when it does not match. */
    public static long parseTime(String date, String pattern) {
        try {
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
}
