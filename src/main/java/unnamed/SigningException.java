/*
 * A checked exception that carries only a message.
 */
package unnamed;

/** A signature could not be made. */
public class SigningException extends Exception {
    public SigningException(String message) {
        super(message);
    }
}
