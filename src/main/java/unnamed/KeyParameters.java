/*
 * Passes the private flag to FlaggedKey and stores the parameters; the two constructors differ
 * only in the parameter type they accept.
 */
package unnamed;

/**
 * An asymmetric key (public or private, per the flag) bound to its domain parameters.
 */
public class KeyParameters extends FlaggedKey {
    public final CipherParameters parameters;

    public KeyParameters(boolean isPrivate, DomainParams parameters) {
        super(isPrivate);
        this.parameters = parameters;
    }

    public KeyParameters(boolean isPrivate, DomainParameters parameters) {
        super(isPrivate);
        this.parameters = parameters;
    }
}
