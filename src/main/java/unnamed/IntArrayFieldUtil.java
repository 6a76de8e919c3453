/*
 * Static wrappers over BouncyCastle's Nat256. Each method passes its arrays through unchanged, so
 * every array must hold at least eight ints, and results are written into the caller's arrays.
 */
package unnamed;

import java.math.BigInteger;

import org.bouncycastle.math.raw.Nat256;

/**
 * 256-bit unsigned numbers as eight 32-bit limbs, least significant first.
 */
public final class IntArrayFieldUtil {
    private IntArrayFieldUtil() {
    }

    public static BigInteger toBigInteger(int[] x) {
        return Nat256.toBigInteger(x);
    }

    public static int[] fromBigInteger(BigInteger x) {
        return Nat256.fromBigInteger(x);
    }

    /**
     * Unsigned comparison: true when x is greater than or equal to y.
     */
    public static boolean gte(int[] x, int[] y) {
        return Nat256.gte(x, y);
    }

    /**
     * z -= x; returns the borrow.
     */
    public static int subFrom(int[] x, int[] z) {
        return Nat256.subFrom(x, z);
    }

    /**
     * z = x + y; returns the carry.
     */
    public static int add(int[] x, int[] y, int[] z) {
        // The carry is 0 or 1, the bit that overflows past 256 bits.
        return Nat256.add(x, y, z);
    }

    /**
     * z = x - y; returns the borrow.
     */
    public static int sub(int[] x, int[] y, int[] z) {
        return Nat256.sub(x, y, z);
    }

    /**
     * True only when all eight limbs are zero.
     */
    public static boolean isZero(int[] x) {
        return Nat256.isZero(x);
    }

    public static boolean isOne(int[] x) {
        return Nat256.isOne(x);
    }

    /**
     * Overwrites all eight limbs of z with zero.
     */
    public static void zero(int[] z) {
        Nat256.zero(z);
    }

    public static boolean eq(int[] x, int[] y) {
        return Nat256.eq(x, y);
    }

    /**
     * Bit 0 of the lowest limb, which is 1 exactly when x is odd; e.g. x = 5 gives 1.
     */
    public static int getLowestBit(int[] x) {
        return Nat256.getBit(x, 0);
    }
}
