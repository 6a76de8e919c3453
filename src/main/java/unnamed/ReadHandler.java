package unnamed;

/**
 * A slot of an {@link ObjectPool}: taken by one reader at a time.
 */
public abstract class ReadHandler {

    /** Claims this slot; false when it is already taken. */
    public abstract boolean tryAcquire(ObjectPool pool);

    /** Frees this slot and returns the callers to resume. */
    public abstract Continuation[] detach(ObjectPool pool);
}
