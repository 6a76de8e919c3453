package unnamed;

import java.util.Locale;

/** Playback times as text. */
public final class TimeUtils {
    private TimeUtils() {
    }

    /** ms as "mm:ss", or "h:mm:ss" when withHours is set. */
    public static String formatDuration(long ms, boolean withHours) {
        long seconds = ms / 1000;
        if (withHours) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
