/*
 * Immutable holder for the object an answer is routed to.
 */
package unnamed;

/** Carries the screen an answer belongs to (see Builder kind 1). */
public final class CallbackHolder {
    public final Object owner;

    public CallbackHolder(Object owner) {
        this.owner = owner;
    }
}
