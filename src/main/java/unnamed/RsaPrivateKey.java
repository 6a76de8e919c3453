/*
 * Always passes true to FlaggedKey and stores modulus and exponent unchecked; it extends
 * FlaggedKey directly, not RsaKey, so it is not an RsaKey.
 */
package unnamed;

import java.math.BigInteger;

/** An RSA private key: modulus n and private exponent d. */
public class RsaPrivateKey extends FlaggedKey {
    public final BigInteger modulus;
    public final BigInteger exponent;

    public RsaPrivateKey(BigInteger modulus, BigInteger exponent) {
        super(true);
        this.modulus = modulus;
        this.exponent = exponent;
    }
}
