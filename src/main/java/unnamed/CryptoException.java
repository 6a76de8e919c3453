/*
 * Checked exception for cipher and key failures, optionally wrapping the cause beneath.
 */
package unnamed;

/**
 * A checked failure inside a cipher or key operation.
 */
public class CryptoException extends Exception {
    public CryptoException(String message) {
        super(message);
    }

    public CryptoException(String message, Throwable cause) {
        super(message, cause);
    }
}
