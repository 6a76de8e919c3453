/*
 * A coroutine whose completion and cancellation are forwarded to a ChannelBuffer. Normal
 * completion closes the buffer, failure closes it with the cause, and cancellation cancels the
 * buffer before cancelling the coroutine itself. tryResume and suspendFor delegate straight to the
 * buffer.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class SuspendContinuation extends BaseCoroutine implements ProducerChannel, ChannelScope {
    public final ChannelBuffer handler;

    public SuspendContinuation(ParentContext parentContext, ChannelBuffer channelBuffer) {
        super(parentContext, true);
        this.handler = channelBuffer;
    }

    @Override
    public final void completeExceptionally(Throwable th, boolean z) {
        // When close does not take the cause and z is false, the error goes to
        // ExceptionHandlers.handle with this coroutine's context instead of being dropped.
        if (!this.handler.close(th) && !z) {
            ExceptionHandlers.handle(context, th);
        }
    }

    @Override
    public final void completeWith(Object obj) {
        UnitValue unitValue = (UnitValue) obj;
        this.handler.close(null);
    }

    @Override
    public final void cancelInternal(CancellationException cause) {
        this.handler.cancel(cause);
        cancelSelf(cause);
    }

    @Override
    public final void cancelWith(CancellationException cancellationException) {
        Object t = getState();
        // A coroutine that has already failed or is already cancelling ignores a second cancel.
        // Otherwise a null cause is replaced by a CoroutineCancelledException built from
        // cancellationMessage().
        if ((t instanceof FailedState) || ((t instanceof FinishingState) && ((FinishingState) t).isCancelling())) {
            return;
        }
        cancelInternal(cancellationException == null ? new CoroutineCancelledException(cancellationMessage(), null, this) : cancellationException);
    }

    @Override
    public final Object tryResume(Object obj) {
        return this.handler.tryResume(obj);
    }

    @Override
    public final Object suspendFor(SuspendCallback callback) {
        Object suspendFor = this.handler.suspendFor(callback);
        SuspendMarker coroutineSuspended = SuspendMarker.COROUTINE_SUSPENDED;
        return suspendFor;
    }
}
