/*
 * Holds one FileStore export; closed is volatile, so execute sees a close made on another thread.
 */
package unnamed;

import java.io.IOException;

/** One export of a FileStore; once closed, an IOException from it is expected and dropped. */
public abstract class ExportTask {
    public volatile boolean closed;

    public abstract void execute() throws IOException;
}
