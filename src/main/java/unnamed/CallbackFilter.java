/*
 * Keeps the message type that decides which app callback receives a parsed message.
 */
package unnamed;

/** Hands a parsed heytap push message to the app: type 0 takes command results, other types data messages. */
public final class CallbackFilter {
    public final int type;

    public CallbackFilter(int type) {
        this.type = type;
    }
}
