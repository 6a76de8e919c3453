/*
 * Two constructors: a message alone, or a message with the underlying exception kept as the cause.
 */
package unnamed;

/**
 * A failure while handling OpenPGP keys or session keys, with the exception behind it if any.
 */
public class KeyMaterialException extends Exception {
    public KeyMaterialException(String message) {
        super(message);
    }

    public KeyMaterialException(String message, Exception cause) {
        super(message, cause);
    }
}
