/*
 * Shared BigInteger constants for the curve code. All three equal BigInteger.ONE, each named for
 * the role it plays.
 */
package unnamed;

import java.math.BigInteger;

/**
 * Numbers the curve code starts from.
 */
public final class CurveConstants {
    public static final BigInteger ONE = BigInteger.ONE;
    /** The value of the affine z coordinate. */
    public static final BigInteger BASE_VALUE = ONE;
    /** Shifted left by a modulus' bit length to form 2^bits, from which the modulus is subtracted. */
    public static final BigInteger SHIFT_BASE = ONE;

    private CurveConstants() {
    }
}
