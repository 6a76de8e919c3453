/*
 * Abstract result exposing a success flag, a value and an error.
 */
package unnamed;

public abstract class AsyncResult {
    public abstract Exception getError();

    public abstract Object getValue();

    public abstract boolean isSuccess();
}
