/*
 * Thin forwarders. verbose goes out at Logcat debug level because it calls Logger2.d; the other
 * methods keep their own level.
 */
package unnamed;

/** The push SDK's log levels, written through {@link Logger2}. */
public final class LogUtils {
    private LogUtils() {
    }

    public static void verbose(String message) {
        Logger2.d(message);
    }

    public static void info(String message) {
        Logger2.info(message);
    }

    public static void warn(String message) {
        Logger2.warn(message);
    }

    public static void error(Throwable t) {
        Logger2.error(t);
    }
}
