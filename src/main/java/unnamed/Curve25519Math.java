/*
 * Big-integer arithmetic on the twisted Edwards curve with a = -1 over the prime 2^255 - 19, used
 * to turn a 32-byte secret into a public point. deriveScalar clamps the secret, and scalarMultBase
 * multiplies the fixed base point by it using the add law below. toField then converts the affine
 * result into the 10-limb form X25519Field works with. The D limb array comes from the same
 * constant the add law uses.
 */
package unnamed;

import java.math.BigInteger;

import org.bouncycastle.math.ec.rfc7748.X25519Field;

/** Edwards25519 (the curve birationally equivalent to Curve25519) for X25519 key generation. */
public final class Curve25519Math {
    /**
     * p = 2^255 - 19; every coordinate is reduced modulo this prime.
     */
    private static final BigInteger P = BigInteger.ONE.shiftLeft(255).subtract(BigInteger.valueOf(19));
    private static final BigInteger D_VALUE = BigInteger.valueOf(-121665).multiply(BigInteger.valueOf(121666).modInverse(P)).mod(P);
    private static final BigInteger BASE_X = new BigInteger("15112221349535400772501151409588531511454012693041857206046113283949847762202");
    /**
     * The base point's y is 4/5 mod p, and BASE_X is its matching x.
     */
    private static final BigInteger BASE_Y = BigInteger.valueOf(4).multiply(BigInteger.valueOf(5).modInverse(P)).mod(P);

    /** The curve constant d = -121665/121666 in limb form. */
    public static final int[] D = toField(D_VALUE);

    private Curve25519Math() {
    }

    /** The X25519 scalar of a private key: low 3 bits cleared, bit 255 cleared, bit 254 set. */
    public static void deriveScalar(byte[] k, byte[] n) {
        System.arraycopy(k, 0, n, 0, 32);
        // Clearing the low three bits makes the scalar a multiple of the cofactor 8, and setting
        // bit 254 fixes where the top bit sits. The input k is left unchanged.
        n[0] &= (byte) 0xF8;
        n[31] &= 0x7F;
        n[31] |= 0x40;
    }

    /**
     * n (32 bytes, little-endian) times the base point, by the complete twisted Edwards addition
     * law; x, y and z = 1 go to first, second and third as limb arrays.
     */
    public static void scalarMultBase(RequestBuilder out, byte[] n) {
        byte[] be = new byte[32];
        for (int i = 0; i < 32; i++) {
            // The scalar arrives little-endian while BigInteger wants big-endian, so the bytes are
            // reversed.
            be[i] = n[31 - i];
        }
        BigInteger k = new BigInteger(1, be);
        BigInteger x = BigInteger.ZERO;
        BigInteger y = BigInteger.ONE;
        // Double-and-add from the top bit, starting at the neutral point (0, 1). For k = 3 (binary
        // 11): double (0, 1) and add B to get B, then double to 2B and add B to get 3B.
        for (int i = k.bitLength() - 1; i >= 0; i--) {
            BigInteger[] doubled = add(x, y, x, y);
            x = doubled[0];
            y = doubled[1];
            if (k.testBit(i)) {
                BigInteger[] sum = add(x, y, BASE_X, BASE_Y);
                x = sum[0];
                y = sum[1];
            }
        }
        out.first = toField(x);
        out.second = toField(y);
        out.third = toField(BigInteger.ONE);
    }

    // -x^2 + y^2 = 1 + d x^2 y^2: x3 = (x1 y2 + y1 x2) / (1 + t), y3 = (y1 y2 + x1 x2) / (1 - t), t = d x1 x2 y1 y2
    private static BigInteger[] add(BigInteger x1, BigInteger y1, BigInteger x2, BigInteger y2) {
        // With the neutral point (0, 1), t is 0 and both denominators are 1, so adding it returns
        // the other point unchanged.
        BigInteger t = D_VALUE.multiply(x1).multiply(x2).multiply(y1).multiply(y2).mod(P);
        BigInteger x3 = x1.multiply(y2).add(y1.multiply(x2)).multiply(BigInteger.ONE.add(t).modInverse(P)).mod(P);
        BigInteger y3 = y1.multiply(y2).add(x1.multiply(x2)).multiply(BigInteger.ONE.subtract(t).mod(P).modInverse(P)).mod(P);
        return new BigInteger[]{x3, y3};
    }

    private static int[] toField(BigInteger v) {
        byte[] be = v.toByteArray();
        byte[] le = new byte[32];
        // Values are below p < 2^255, so they fit in 32 bytes. Reversing gives the little-endian
        // layout decode expects, with any missing high bytes left zero.
        for (int i = 0; i < 32 && i < be.length; i++) {
            le[i] = be[be.length - 1 - i];
        }
        int[] z = new int[10];
        X25519Field.decode(le, 0, z, 0);
        return z;
    }
}
