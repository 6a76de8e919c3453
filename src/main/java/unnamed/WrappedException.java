/*
 * An exception that carries a message and a cause, passing both to ChainedException.
 */
package unnamed;

public class WrappedException extends ChainedException {
    private static final long serialVersionUID = 1;

    public WrappedException(String message, Throwable cause) {
        super(message, cause);
    }
}
