/*
 * Holds the first failure of a finishing job.
 */
package unnamed;

/**
 * The state of a job that waits for its children before it completes.
 */
public class FinishingState {
    public volatile Throwable rootCause;

    /**
     * True once a root cause is recorded; volatile makes it visible across threads.
     */
    public boolean isCancelling() {
        return rootCause != null;
    }
}
