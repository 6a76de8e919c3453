/*
 * Base for report queues whose items map groups records by key; send is synchronized on the
 * instance, logs the group count and then empties the map.
 */
package unnamed;

import java.util.HashMap;

/** Client-report records queued for upload, grouped by key. */
public abstract class UploadData {
    public HashMap items = new HashMap();

    /**
     * Hands the queued records on and empties the queue. The push service that would take them is a
     * stand-in, so they are only logged.
     */
    public synchronized void send() {
        Logger2.debug(getClass().getSimpleName() + " upload of " + items.size() + " groups");
        // Clearing under the same lock keeps a concurrent send from logging the same groups twice.
        items.clear();
    }
}
