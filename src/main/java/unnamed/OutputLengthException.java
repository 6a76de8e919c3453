/*
 * Adds nothing to DataLengthException beyond its own type and a message.
 */
package unnamed;

/**
 * Thrown when an output buffer is too small for what a cipher writes.
 */
public class OutputLengthException extends DataLengthException {
    public OutputLengthException(String message) {
        super(message);
    }
}
