/*
 * Wraps one blocking call: enter must come before it and exit after it, in strict pairs, with
 * inQueue marking an open pair. The timeout and deadline come from the inherited Timeout fields
 * and are read once, at enter.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;

/**
 * A timeout that is checked around one call: enter notes when the call must end (the earlier of
 * the relative timeout and the deadline), exit tells whether that time has passed.
 */
public class TimeoutWatchdog extends Timeout {
    private boolean inQueue;
    private long timeoutAt;

    public final void enter() {
        if (inQueue) {
            throw new IllegalStateException("Unbalanced enter/exit");
        }
        long now = System.nanoTime();
        // With neither a timeout nor a deadline, no pair is opened, so the matching exit returns
        // false.
        if (timeoutNanos == 0L && !hasDeadline) {
            return;
        }
        inQueue = true;
        if (timeoutNanos != 0L && hasDeadline) {
            // The earlier end wins; for example, a 5 s timeout with a deadline 2 s away ends the
            // call after 2 s.
            timeoutAt = now + Math.min(timeoutNanos, deadlineNanos - now);
        } else if (timeoutNanos != 0L) {
            timeoutAt = now + timeoutNanos;
        } else {
            timeoutAt = deadlineNanos;
        }
    }

    /** Returns true if the call that enter began ran past its time. */
    public final boolean exit() {
        if (!inQueue) {
            return false;
        }
        inQueue = false;
        // The times are compared as a difference, so the test stays correct even if nanoTime wraps
        // around.
        return timeoutAt - System.nanoTime() <= 0L;
    }

    public final IOException timeoutException(IOException cause) {
        InterruptedIOException e = new InterruptedIOException("timeout");
        if (cause != null) {
            e.initCause(cause);
        }
        return e;
    }
}
