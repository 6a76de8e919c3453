/*
 * Declares what a producer does with its channel: close with a cause, cancel, tryResume and
 * suspendFor, with the meaning left to implementations.
 */
package unnamed;

import java.util.concurrent.CancellationException;

/**
 * The channel a producer coroutine writes to.
 */
public interface ChannelBuffer {

    /** Closes the channel; false when it was already closed. */
    boolean close(Throwable cause);

    void cancel(CancellationException cause);

    Object tryResume(Object value);

    Object suspendFor(SuspendCallback callback);
}
