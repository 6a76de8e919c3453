/*
 * Converts 32-bit ints to and from four big-endian bytes.
 */
package unnamed;

/** Byte-array helpers. */
public final class ByteUtil {
    private ByteUtil() {
    }

    /** The big-endian 32-bit word at bs[off..off+3]. */
    public static int bigEndianToInt(int off, byte[] bs) {
        // The top byte needs no mask, since shifting it left by 24 discards its sign-extended
        // bits.
        return bs[off] << 24 | (bs[off + 1] & 0xff) << 16 | (bs[off + 2] & 0xff) << 8 | bs[off + 3] & 0xff;
    }

    /** Writes n big-endian into bs[off..off+3]. */
    public static void intToBigEndian(int n, int off, byte[] bs) {
        bs[off] = (byte) (n >>> 24);
        bs[off + 1] = (byte) (n >>> 16);
        bs[off + 2] = (byte) (n >>> 8);
        bs[off + 3] = (byte) n;
    }
}
