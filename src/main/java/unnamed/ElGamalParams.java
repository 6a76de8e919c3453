/*
 * A plain holder for the values a nonce draw needs; both fields start null and must be set before
 * use.
 */
package unnamed;

import java.math.BigInteger;
import java.security.SecureRandom;

/** State of the per-signature nonce draw: the group order q and the random source. */
public class ElGamalParams {
    public static final BigInteger ZERO = BigInteger.ZERO;
    public BigInteger q;
    public SecureRandom random;
}
