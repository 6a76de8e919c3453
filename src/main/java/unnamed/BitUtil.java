/*
 * Wraps the library's Curve25519Field and Nat256 routines for arithmetic modulo 2^255 - 19 on
 * eight-limb arrays.
 */
package unnamed;

import org.bouncycastle.math.ec.custom.djb.Curve25519Field;
import org.bouncycastle.math.raw.Nat256;

/**
 * Arithmetic modulo P = 2^255 - 19 on eight 32-bit limbs, least significant first.
 */
public final class BitUtil {
    /**
     * Limbs are least significant first; the lowest, 0xFFFFFFED, is 2^32 - 19.
     */
    public static final int[] P = {0xFFFFFFED, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF,
            0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0x7FFFFFFF};

    private BitUtil() {
    }

    /**
     * z -= P; for a z in [P, 2P).
     */
    public static void subPFrom(int[] z) {
        Nat256.subFrom(P, z);
    }

    public static void subtract(int[] x, int[] y, int[] z) {
        Curve25519Field.subtract(x, y, z);
    }

    public static void multiply(int[] x, int[] y, int[] z) {
        Curve25519Field.multiply(x, y, z);
    }

    public static void square(int[] x, int[] z) {
        Curve25519Field.square(x, z);
    }

    /**
     * Squares x n times into z.
     */
    public static void squareN(int[] x, int[] z, int n) {
        // The library takes n before the output, unlike this method's parameter order.
        Curve25519Field.squareN(x, n, z);
    }
}
