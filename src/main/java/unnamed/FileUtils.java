package unnamed;

import java.util.Arrays;

/**
 * Shared helpers.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /**
     * z = x + 1 over the first len 32-bit limbs (least significant first); returns the carry.
     */
    public static int increment(int[] x, int[] z, int len) {
        long c = (x[0] & 0xFFFFFFFFL) + 1;
        z[0] = (int) c;
        c >>>= 32;
        for (int i = 1; i < len; i++) {
            c += x[i] & 0xFFFFFFFFL;
            z[i] = (int) c;
            c >>>= 32;
        }
        return (int) c;
    }

    public static boolean equalArrays(int[] a, int[] b) {
        return Arrays.equals(a, b);
    }
}
