/*
 * Passes the throwable to Logger2.error and returns, so callers carry on.
 */
package unnamed;

/**
 * Reports failures that a background job caught and does not rethrow.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(Throwable error) {
        Logger2.error(error);
    }
}
