/*
 * Static helper for duplicating two-dimensional byte arrays row by row.
 */
package unnamed;

public final class ByteArrayUtil {
    private ByteArrayUtil() {
    }

    /** A copy of every row, so the result shares no array with the argument. */
    public static byte[][] deepCopy(byte[][] src) {
        byte[][] copy = new byte[src.length][];
        for (int i = 0; i < src.length; i++) {
            // A null row throws NullPointerException here.
            copy[i] = src[i].clone();
        }
        return copy;
    }
}
