/*
 * A job whose state, held in StateOwner, moves to FailedState on failure or cancellation.
 * resumeWith and cancelSelf then call the completeWith or completeExceptionally hook, and both
 * hooks do nothing unless a subclass overrides them.
 */
package unnamed;

import java.util.concurrent.CancellationException;

/**
 * A job that is also the continuation of its own block: resuming it with the block's result
 * completes the job.
 */
public abstract class BaseCoroutine extends StateOwner implements Continuation {
    public final CoroutineContext context;

    public BaseCoroutine(ParentContext parentContext, boolean active) {
        this.context = parentContext;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    @Override
    public void resumeWith(Object result) {
        // Once the job has failed, for example by cancellation, a late result is dropped so the
        // failure stands.
        if (state instanceof FailedState) {
            return;
        }
        state = result;
        if (result instanceof FailedState) {
            completeExceptionally(((FailedState) result).cause, false);
        } else {
            completeWith(result);
        }
    }

    public void completeWith(Object value) {
    }

    /** handled is true when a parent already took the failure. */
    public void completeExceptionally(Throwable cause, boolean handled) {
    }

    public void cancelWith(CancellationException cause) {
        // A null cause is replaced by a CoroutineCancelledException with the default message and
        // this job.
        cancelInternal(cause == null ? new CoroutineCancelledException(cancellationMessage(), null, this) : cause);
    }

    public void cancelInternal(CancellationException cause) {
        cancelSelf(cause);
    }

    /** Moves an unfinished job to the failed state with the given cause. */
    public final void cancelSelf(Throwable cause) {
        Object current = state;
        // The compare-and-set lets only one of two racing cancellations change the state, so
        // completeExceptionally runs once for it.
        if (!(current instanceof FailedState) && updater.compareAndSet(this, current, new FailedState(cause))) {
            completeExceptionally(cause, false);
        }
    }

    public String cancellationMessage() {
        return "Job was cancelled";
    }
}
