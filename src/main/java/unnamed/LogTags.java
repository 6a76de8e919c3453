/*
 * Shared static registries built on concurrent collections, so threads may add and read at the
 * same time. Both are raw-typed, so their element types are not checked.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/** Loggers routed to Logcat by LogcatHandler, and the Logcat tags registered for logger names. */
public final class LogTags {
    public static final CopyOnWriteArraySet loggers = new CopyOnWriteArraySet();
    public static final Map tags = new ConcurrentHashMap();

    private LogTags() {
    }
}
