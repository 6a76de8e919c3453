/*
 * Pairs y with its domain and marks the key public through the KeyParameters flag; y is stored
 * unchecked.
 */
package unnamed;

import java.math.BigInteger;

/** A public key y = g^x mod p over discrete-log domain parameters (p, q, g). */
public class ElGamalPublicKey extends KeyParameters implements CipherParameters {
    public final BigInteger y;

    public ElGamalPublicKey(BigInteger y, DomainParams parameters) {
        super(false, parameters);
        this.y = y;
    }
}
