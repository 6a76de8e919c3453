/*
 * Holds only the type chosen at construction, and that type never changes afterwards.
 */
package unnamed;

/** Turns a heytap push intent into a message: type 0 reads command results, other types data messages. */
public final class MessageFilter {
    public final int type;

    public MessageFilter(int type) {
        this.type = type;
    }
}
