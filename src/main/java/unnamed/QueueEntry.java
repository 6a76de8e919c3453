/*
 * By default an entry is ready at once and stop does nothing; a subclass overrides isReady to hold
 * an entry back.
 */
package unnamed;

/** An entry of {@link CallbackRouter}'s queue, taken by {@link QueuedRunner} once it is ready. */
public abstract class QueueEntry {
    public boolean isReady() {
        return true;
    }

    /** The entry's work, on the dispatcher's thread. */
    public abstract void advance();

    /** Runs on the dispatcher's handler after advance. */
    public void stop() {
    }
}
