/*
 * Turns millisecond times into text: durations become colon-separated counters, and chat
 * timestamps become dates that show less detail as they get older.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Playback and message times as text. */
public final class TimeUtils {
    private TimeUtils() {
    }

    /** ms as "mm:ss", or "h:mm:ss" when withHours is set. */
    public static String formatDuration(long ms, boolean withHours) {
        // Integer division drops the milliseconds; for example, 3725000 ms is 3725 s, which gives
        // "62:05", or "1:02:05" with hours.
        long seconds = ms / 1000;
        if (withHours) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * A chat message's time (ms as text, possibly "1.7E12") for the date line above it: "HH:mm"
     * today, "MM-dd HH:mm" earlier this year, "yyyy-MM-dd HH:mm" before; emptyText when there is
     * no time.
     */
    public static String formatTimeline(String timeline, String emptyText) {
        if (timeline == null || timeline.isEmpty()) {
            return emptyText;
        }
        // The text is parsed as a double so the exponent form works, then cast to long, which
        // drops any fraction.
        long time = (long) Double.parseDouble(timeline);
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        String pattern;
        // The year is compared first, because the day of year alone would match the same date in
        // another year.
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "HH:mm";
        }
        // A new formatter is made on each call and uses the device's default time zone and locale.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
