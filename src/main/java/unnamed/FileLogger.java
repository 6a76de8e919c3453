/*
 * Keeps log lines, each a message with an optional throwable, in one static list shared by every
 * logger. flush writes them to the debug log under that logger's tag and then empties the list.
 */
package unnamed;

import android.util.Log;
import android.util.Pair;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The push SDK's buffered log: lines wait in pendingLines until flush writes them out. */
public final class FileLogger {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss aaa", Locale.US);
    public static final List<Pair<String, Throwable>> pendingLines = new ArrayList<>();

    public final String tag;

    public FileLogger(String tag) {
        this.tag = tag;
    }

    public static void flush(FileLogger logger) {
        // The loop and the clear run under the list's lock, so anyone who also locks it can't
        // change the list in between, and each line is written once.
        synchronized (pendingLines) {
            for (Pair<String, Throwable> line : pendingLines) {
                Log.d(logger.tag, line.first, line.second);
            }
            pendingLines.clear();
        }
    }
}
