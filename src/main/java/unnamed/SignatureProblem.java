/*
 * Subclasses supply the message text for one kind of failure.
 */
package unnamed;

/**
 * Why a signed DNS answer could not be verified.
 */
public abstract class SignatureProblem {
    public abstract String getMessage();
}
