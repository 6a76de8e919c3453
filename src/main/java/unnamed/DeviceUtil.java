/*
 * A static helper that hashes a prefix of an int array.
 */
package unnamed;

/**
 * Shared helpers.
 */
public final class DeviceUtil {
    private DeviceUtil() {
    }

    /**
     * Hash of the first len values of data.
     */
    public static int arrayHash(int len, int[] data) {
        int hash = len + 1;
        // Walks from index len-1 down to 0. For example, with len 1 and data {5}, hash starts at 2
        // and becomes 2*257 ^ 5 = 514 ^ 5 = 519.
        while (--len >= 0) {
            hash = hash * 257 ^ data[len];
        }
        return hash;
    }
}
