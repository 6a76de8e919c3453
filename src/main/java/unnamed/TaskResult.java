/*
 * Two mutable fields that resolve and reject just return, so either one may be null.
 */
package unnamed;

/** The outcome of a finished task: its result or its failure. */
public final class TaskResult {
    public Object result;
    public Exception exception;

    public Object resolve() {
        return result;
    }

    public Exception reject() {
        return exception;
    }
}
