/*
 * Small BigInteger helpers for random values and fixed-width unsigned encoding.
 */
package unnamed;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class BigIntegerUtil {
    private BigIntegerUtil() {
    }

    /** A uniformly random non-negative number below 2^bitLength. */
    public static BigInteger randomBigInteger(int bitLength, SecureRandom random) {
        return new BigInteger(bitLength, random);
    }

    /**
     * The magnitude of value as exactly length bytes, big-endian, left-padded with zeros; a value
     * too large for length bytes is refused.
     */
    public static byte[] toUnsignedBytes(int length, BigInteger value) {
        // toByteArray gives the two's-complement form, which carries an extra leading zero when
        // the top bit is set.
        byte[] bytes = value.toByteArray();
        if (bytes.length == length) {
            return bytes;
        }
        // Drops that sign byte but keeps a lone zero byte; for 255 and length 1, [0x00, 0xFF]
        // becomes [0xFF].
        int start = bytes[0] == 0 && bytes.length != 1 ? 1 : 0;
        int count = bytes.length - start;
        if (count > length) {
            throw new IllegalArgumentException("standard length exceeded for value");
        }
        byte[] result = new byte[length];
        System.arraycopy(bytes, start, result, length - count, count);
        return result;
    }
}
