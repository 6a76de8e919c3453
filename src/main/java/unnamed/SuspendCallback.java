package unnamed;

/**
 * A continuation waiting for a channel to take or hand over a value.
 */
public interface SuspendCallback extends Continuation {
}
