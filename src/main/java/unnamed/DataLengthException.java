/*
 * Unchecked, because it extends IllegalStateException; it carries only a message.
 */
package unnamed;

/**
 * Thrown when an input buffer holds less data than a cipher needs.
 */
public class DataLengthException extends IllegalStateException {
    public DataLengthException(String message) {
        super(message);
    }
}
