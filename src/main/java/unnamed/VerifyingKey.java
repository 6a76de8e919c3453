/*
 * Wraps a DomainName owner name as the key that a verification refers to.
 */
package unnamed;

/**
 * The record a verification is for, known by its owner name.
 */
public final class VerifyingKey {
    public final DomainName name;

    public VerifyingKey(DomainName name) {
        this.name = name;
    }
}
