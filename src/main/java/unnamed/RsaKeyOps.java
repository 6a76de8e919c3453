/*
 * Performs RSA modular exponentiation with the stored key and gives block sizes in bytes derived
 * from the modulus length.
 */
package unnamed;

import java.math.BigInteger;

public final class RsaKeyOps {
    public RsaKey key;
    public boolean trimFirstByte;

    public final int getByteLengthTrimmed() {
        int bitLength = this.key.modulus.bitLength();
        boolean z = this.trimFirstByte;
        int i2 = (bitLength + 7) / 8;
        // Example: a 1024-bit modulus gives 128 bytes; this returns 127 when trimFirstByte is set
        // while getByteLength returns 128, and the reverse when it is clear.
        return z ? i2 - 1 : i2;
    }

    public final int getByteLength() {
        int bitLength = this.key.modulus.bitLength();
        boolean z = this.trimFirstByte;
        int i2 = (bitLength + 7) / 8;
        return z ? i2 : i2 - 1;
    }

    public final BigInteger crtModPow(BigInteger bigInteger) {
        RsaKey rsaKey = this.key;
        if (rsaKey instanceof RsaCrtKey) {
            RsaCrtKey rsaCrtKey = (RsaCrtKey) rsaKey;
            BigInteger bigInteger2 = rsaCrtKey.p;
            BigInteger bigInteger3 = rsaCrtKey.q;
            BigInteger bigInteger4 = rsaCrtKey.dP;
            BigInteger bigInteger5 = rsaCrtKey.dQ;
            BigInteger bigInteger6 = rsaCrtKey.qInv;
            // CRT form: m1 = c^dP mod p, m2 = c^dQ mod q, result = m2 + q·((m1 - m2)·qInv mod p);
            // mod keeps the middle value non-negative even when m1 < m2.
            return bigInteger.remainder(bigInteger2).modPow(bigInteger4, bigInteger2).subtract(bigInteger.remainder(bigInteger3).modPow(bigInteger5, bigInteger3)).multiply(bigInteger6).mod(bigInteger2).multiply(bigInteger3).add(bigInteger.remainder(bigInteger3).modPow(bigInteger5, bigInteger3));
        }
        return bigInteger.modPow(rsaKey.exponent, rsaKey.modulus);
    }
}
