/*
 * Unchecked exception offering the four standard constructor forms, each passing its message and
 * cause unchanged to RuntimeException.
 */
package unnamed;

/**
 * Simple runtime exception.
 */
public final class SimpleRuntimeException extends RuntimeException {

    public SimpleRuntimeException() {
        super();
    }

    public SimpleRuntimeException(String message) {
        super(message);
    }

    public SimpleRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    public SimpleRuntimeException(Throwable cause) {
        super(cause);
    }

}
