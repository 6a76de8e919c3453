/*
 * Two public mutable fields with no synchronization of their own; both start null.
 */
package unnamed;

import java.util.LinkedList;

/** Holds a latch that a waiting caller blocks on, or a queue of pending work. */
public final class LatchHolder {
    public Object latch;
    public LinkedList queue;
}
