/*
 * A mutable pair set directly by its users; the fields start at zero and false.
 */
package unnamed;

/** One entry of ActionHandler2's timestamp heap: when it is due, and whether it has finished. */
public final class LatchState {
    public long timestamp;
    public boolean done;
}
