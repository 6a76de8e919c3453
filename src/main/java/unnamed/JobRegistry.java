/*
 * Holds SyncJob entries by id and a running flag; volatile makes changes to running visible to
 * other threads, while the map has no locking of its own.
 */
package unnamed;

import java.util.HashMap;

/** The push SDK's sync jobs by id, run together; running is set while a pass is queued. */
public final class JobRegistry {
    public final HashMap<String, SyncJob> jobs = new HashMap<>();
    public volatile boolean running;
}
