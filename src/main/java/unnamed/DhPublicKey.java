/*
 * Builds a Diffie-Hellman style public key and, when domain parameters are given, rejects a value
 * outside the prime's subgroup before storing it.
 */
package unnamed;

import java.math.BigInteger;

public final class DhPublicKey extends KeyParameters {
    public static final BigInteger ONE = BigInteger.valueOf(1L);
    public static final BigInteger TWO = BigInteger.valueOf(2L);
    public final BigInteger publicValue;

    public DhPublicKey(BigInteger bigInteger, DomainParams domainParams) {
        super(false, domainParams);
        // With null domain parameters no check runs and the value is stored as given.
        if (domainParams != null) {
            BigInteger bigInteger3 = domainParams.prime;
            // y must lie in [2, p - 2] and satisfy y^q mod p == 1
            if (TWO.compareTo(bigInteger) > 0 || bigInteger3.subtract(TWO).compareTo(bigInteger) < 0) {
                ThrowingFunctions.throwIllegalArg("y value does not appear to be in correct group");
                throw null;
            }
            // Example: p = 23, q = 11 accepts y = 4, since 4^11 mod 23 = 1, but rejects y = 5,
            // whose power gives 22.
            BigInteger bigInteger2 = bigInteger.modPow(domainParams.order, bigInteger3);
            if (!ONE.equals(bigInteger2)) {
                ThrowingFunctions.throwIllegalArg("y value does not appear to be in correct group");
                throw null;
            }
        }
        this.publicValue = bigInteger;
    }
}
