/*
 * Pairs the secret x with its domain and marks the key private through the KeyParameters flag.
 */
package unnamed;

import java.math.BigInteger;

/** A private key x over discrete-log domain parameters (p, q, g). */
public class ElGamalPrivateKey extends KeyParameters implements CipherParameters {
    public final BigInteger x;

    public ElGamalPrivateKey(BigInteger x, DomainParams parameters) {
        super(true, parameters);
        this.x = x;
    }
}
