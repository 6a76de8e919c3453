/*
 * A checked exception, since it extends Exception, made from a message alone.
 */
package unnamed;

/** Base of the exceptions that carry a message only. */
public class BaseMessageException extends Exception {
    public BaseMessageException(String message) {
        super(message);
    }
}
