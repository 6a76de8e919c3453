/*
 * A FailedResult that stores the closing cause and prints as Closed(cause); a null cause prints as
 * Closed(null).
 */
package unnamed;

/**
 * The result of a channel operation on a closed channel, with the cause it was closed with.
 */
public final class ClosedResult extends FailedResult {
    public final Throwable cause;

    public ClosedResult(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public String toString() {
        return "Closed(" + cause + ")";
    }
}
