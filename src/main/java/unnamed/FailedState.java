/*
 * Holds the throwable that ended a job; toString shows it as CompletedExceptionally[cause].
 */
package unnamed;

/**
 * The final state of a job that ended with an exception.
 */
public class FailedState {
    public final Throwable cause;

    public FailedState(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public String toString() {
        return "CompletedExceptionally[" + cause + "]";
    }
}
