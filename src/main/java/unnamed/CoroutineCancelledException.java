/*
 * A cancellation exception that carries the cancelled job and shows it in toString.
 */
package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Thrown into a coroutine whose job was cancelled; names the job.
 */
public final class CoroutineCancelledException extends CancellationException {
    /**
     * Transient, so serialization skips the job.
     */
    public final transient StateOwner job;

    public CoroutineCancelledException(String message, Throwable cause, StateOwner job) {
        super(message);
        this.job = job;
        // CancellationException has no constructor that takes a cause, so the cause is attached
        // afterwards; initCause may be called only once.
        if (cause != null) {
            initCause(cause);
        }
    }

    @Override
    public String toString() {
        return super.toString() + "; job=" + job;
    }
}
