/*
 * Unchecked exception that passes its message and cause straight to RuntimeException.
 */
package unnamed;

public class WrappedRuntimeException extends RuntimeException {
    private static final long serialVersionUID = -1464257268053507791L;

    public WrappedRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
