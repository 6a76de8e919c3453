/*
 * Static helpers for preferences, range checks, cipher setup and big-endian reading.
 */
package unnamed;

import com.tordafen.miao.activity.MiaoApplication;

public final class CapacityUtils {
    /** Stores value under key in the app's "config" preferences. */
    public static void putString(String key, String value) {
        MiaoApplication.instance.getSharedPreferences("config", 0).edit().putString(key, value).apply();
    }

    /** Throws unless offset and byteCount lie within size. */
    public static void checkRange(long size, long offset, long byteCount) {
        // OR-ing the two leaves the sign bit set if either is negative; comparing size - offset
        // avoids overflowing offset + byteCount. Size 10, offset 4 and count 7 fail, since 6 < 7.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    /**
     * Full-block CFB over engine from a zero IV, keyed with keyBytes. Only the variant used with an
     * integrity packet is provided; without one this throws IllegalArgumentException.
     */
    public static BufferedCipher initCipher(boolean forEncryption, BlockCipherEngine engine, boolean withIntegrity, byte[] keyBytes) {
        if (!withIntegrity) {
            throw new IllegalArgumentException("OpenPGP CFB without integrity packet is not supported");
        }
        // A feedback size of block size times eight bits makes CFB feed back whole blocks.
        FeedbackModeCipher feedbackCipher = new FeedbackModeCipher(engine, engine.getBlockSize() * 8);
        BufferedCipher buffered = new BufferedCipher(feedbackCipher);
        buffered.encrypting = forEncryption;
        buffered.reset();
        // The IV is an all-zero array one block long.
        feedbackCipher.init(forEncryption, new KeyWithIv(new KeyParameter(keyBytes), new byte[engine.getBlockSize()]));
        return buffered;
    }

    /** The first four bytes as a big-endian int. */
    public static int toInt(byte[] bytes) {
        // Each byte is masked so negative bytes do not spread sign bits.
        return ((bytes[0] & 0xff) << 24) | ((bytes[1] & 0xff) << 16) | ((bytes[2] & 0xff) << 8) | (bytes[3] & 0xff);
    }
}
