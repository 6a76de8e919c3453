/*
 * Always a private key: the constructor passes true to RsaKey along with the modulus and private
 * exponent. It then keeps the primes p and q, the exponents dP and dQ and the coefficient qInv
 * exactly as given, with no checks.
 */
package unnamed;

import java.math.BigInteger;

/**
 * A private RSA key with the Chinese-remainder values that speed up decryption.
 */
public final class RsaCrtKey extends RsaKey {
    public final BigInteger p;
    public final BigInteger q;
    public final BigInteger dP;
    public final BigInteger dQ;
    public final BigInteger qInv;

    public RsaCrtKey(BigInteger modulus, BigInteger privateExponent, BigInteger p, BigInteger q,
                     BigInteger dP, BigInteger dQ, BigInteger qInv) {
        super(true, modulus, privateExponent);
        this.p = p;
        this.q = q;
        this.dP = dP;
        this.dQ = dQ;
        this.qInv = qInv;
    }
}
