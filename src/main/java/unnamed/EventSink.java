/*
 * Holds one snapshot item, fixed at construction; there is no equals override, so sinks match as
 * keys only by identity.
 */
package unnamed;

/** Wraps one {@link SnapshotItem} as a map key. */
public final class EventSink {
    public final SnapshotItem item;

    public EventSink(SnapshotItem item) {
        this.item = item;
    }
}
