/*
 * Passes only a message on to CryptoException and adds nothing else.
 */
package unnamed;

/**
 * Decrypted data that is malformed: bad padding or a wrong checksum.
 */
public class SessionDecryptException extends CryptoException {
    public SessionDecryptException(String message) {
        super(message);
    }
}
