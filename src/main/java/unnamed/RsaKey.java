/*
 * One class serves both halves of an RSA key pair: the flag given to FlaggedKey says whether
 * exponent is the private or the public one, and both numbers are stored unchecked.
 */
package unnamed;

import java.math.BigInteger;

/**
 * An RSA key: modulus n and the public or private exponent.
 */
public class RsaKey extends FlaggedKey {
    public final BigInteger modulus;
    public final BigInteger exponent;

    public RsaKey(boolean isPrivate, BigInteger modulus, BigInteger exponent) {
        super(isPrivate);
        this.modulus = modulus;
        this.exponent = exponent;
    }
}
