package unnamed;

import java.util.Arrays;

/**
 * Null-tolerant array copies and content hashes.
 */
public final class ArrayCopier {
    private ArrayCopier() {
    }

    public static byte[] copy(byte[] data) {
        return data == null ? null : data.clone();
    }

    public static short[] copy(short[] data) {
        return data == null ? null : data.clone();
    }

    public static byte[] cloneBytes(byte[] data) {
        return copy(data);
    }

    public static byte[] copyBytes(byte[] data) {
        return copy(data);
    }

    public static byte[] copyOf(byte[] data) {
        return copy(data);
    }

    /**
     * Content hash of a byte array; null hashes to 0.
     */
    public static int hash(byte[] data) {
        if (data == null) {
            return 0;
        }
        int i = data.length;
        int hc = i + 1;
        while (--i >= 0) {
            hc = hc * 257 ^ data[i];
        }
        return hc;
    }

    public static int hashBytes(byte[] data) {
        return hash(data);
    }

    public static int hashOf(byte[] data) {
        return hash(data);
    }

    public static int hashArray(int[] data) {
        return Arrays.hashCode(data);
    }

    public static int contentHash(int[] data) {
        return Arrays.hashCode(data);
    }

    /**
     * The system property as a number between min and max, or def when it is unset; a value that
     * is not a number or is out of range throws IllegalStateException.
     */
    public static long readIntProperty(long def, long min, long max, String name) {
        String text = System.getProperty(name);
        if (text == null) {
            return def;
        }
        long value;
        try {
            value = Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            throw new IllegalStateException("System property '" + name + "' has unrecognized value '" + text + "'");
        }
        if (value < min || value > max) {
            throw new IllegalStateException("System property '" + name + "' should be in range " + min + ".." + max + ", but is '" + value + "'");
        }
        return value;
    }
}
