/*
 * Holds a FileStore event as immutable fields: its source, an int type code and the exception of a
 * failure.
 */
package unnamed;

/** An event of a FileStore: its type and, for a failure, the error. */
public final class ExportEvent {
    public final FileStore source;
    public final int type;
    public final Exception error;

    public ExportEvent(FileStore source, int type, Exception error) {
        this.source = source;
        this.type = type;
        this.error = error;
    }
}
