/*
 * Protocol error raised when a struct fails validation; it carries only a message.
 */
package unnamed;

/**
 * A struct that lacks a required field or holds a bad value.
 */
public class ValidationException extends ProtocolError {

    public ValidationException(String message) {
        super(message);
    }
}
