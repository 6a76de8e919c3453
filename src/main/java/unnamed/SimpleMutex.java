/*
 * locked and owner are volatile so reads need no lock; unlock clears both under the object's
 * monitor.
 */
package unnamed;

/**
 * A lock that is not tied to a thread.
 */
public class SimpleMutex {
    public volatile Object owner;
    public volatile boolean locked;

    public synchronized void unlock(Object lockOwner) {
        locked = false;
        owner = null;
    }
}
