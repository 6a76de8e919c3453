/*
 * Wraps a modular inverse over 32-bit limbs, least significant limb first; the modulus must be
 * odd.
 */
package unnamed;

import org.bouncycastle.math.raw.Mod;

/**
 * Modular helpers on little-endian 32-bit limbs.
 */
public final class FieldArithmetic {
    private FieldArithmetic() {
    }

    /**
     * z = x^-1 mod p for an odd p; throws ArithmeticException when x has no inverse (e.g. zero).
     */
    public static void invert(int[] p, int[] x, int[] z) {
        Mod.checkedModOddInverse(p, x, z);
    }
}
