/*
 * Routes java.util.logging records to Android logcat through one shared handler. Each record's
 * level is mapped to a logcat priority. The tag comes from the LogTags table or is cut from the
 * logger name. If logcat accepts that tag and priority, the message and any stack trace are
 * printed line by line in bounded chunks.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public final class LogcatHandler extends Handler {
    /**
     * A single shared instance; publish reads no instance fields.
     */
    public static final LogcatHandler INSTANCE = new LogcatHandler();

    /**
     * Records are printed immediately and nothing is buffered, so close and flush have no work to
     * do.
     */
    @Override // java.util.logging.Handler
    public final void close() {
    }

    @Override // java.util.logging.Handler
    public final void flush() {
    }

    @Override // java.util.logging.Handler
    public final void publish(LogRecord logRecord) {
        int priority;
        // These getClass calls act as null checks: a null record, logger name or message throws
        // NullPointerException before anything is logged.
        logRecord.getClass();
        CopyOnWriteArraySet loggers = LogTags.loggers;
        String loggerName = logRecord.getLoggerName();
        loggerName.getClass();
        int intValue = logRecord.getLevel().intValue();
        Level level = Level.INFO;
        // WARNING and SEVERE map to 5, INFO to 4, and CONFIG or finer to 3, matching Log.WARN,
        // Log.INFO and Log.DEBUG.
        if (intValue > level.intValue()) {
            priority = 5;
        } else if (logRecord.getLevel().intValue() == level.intValue()) {
            priority = 4;
        } else {
            priority = 3;
        }
        String message = logRecord.getMessage();
        message.getClass();
        Throwable thrown = logRecord.getThrown();
        // A tag configured for the logger takes precedence; otherwise a 30-character logger name
        // keeps only its first 23 characters.
        String tag = (String) LogTags.tags.get(loggerName);
        if (tag == null) {
            // Android log tags are limited to 23 characters
            int length = loggerName.length();
            if (23 <= length) {
                length = 23;
            }
            tag = loggerName.substring(0, length);
        }
        if (Log.isLoggable(tag, priority)) {
            if (thrown != null) {
                // The stack trace follows a newline, so the loop below prints it as separate
                // lines.
                StringBuilder builder = StringUtils.builderOf(message, "\n");
                builder.append(Log.getStackTraceString(thrown));
                message = builder.toString();
            }
            int messageLength = message.length();
            // An empty message skips the loop, so nothing is printed.
            int start = 0;
            // Print line by line, splitting long lines into chunks of 4000 characters
            while (start < messageLength) {
                int lineEnd = message.indexOf('\n', start);
                if (lineEnd == -1) {
                    lineEnd = messageLength;
                }
                while (true) {
                    // For a 9000-character line starting at 0, this prints [0,4000), then
                    // [4000,8000), then [8000,9000).
                    int end = Math.min(lineEnd, start + 4000);
                    Log.println(priority, tag, message.substring(start, end));
                    if (end >= lineEnd) {
                        // Steps past the newline, which is never printed. At the message end,
                        // start becomes length+1 and the outer loop stops.
                        start = end + 1;
                        break;
                    }
                    start = end;
                }
            }
        }
    }
}
