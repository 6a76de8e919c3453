/*
 * Static shared state: a list of pending records that bufferLock guards, and a helper field that
 * starts out null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Traffic records waiting to be written to the traffic store, and the store's helper once made.
 */
public final class TrafficBuffer {
    /** Held while records are added or taken. */
    public static final Object bufferLock = new Object();
    public static final List<LogRecord2> pendingRecords = new ArrayList<>();
    public static TrafficDatabaseHelper databaseHelper;

    private TrafficBuffer() {
    }
}
