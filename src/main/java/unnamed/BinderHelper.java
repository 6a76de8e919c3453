/*
 * Converts ints to and from four bytes, lowest byte first, at a given offset.
 */
package unnamed;

/**
 * Four-byte little-endian integers inside byte arrays.
 */
public final class BinderHelper {
    private BinderHelper() {
    }

    public static int readInt(int offset, byte[] data) {
        // Masking each byte stops sign extension; bytes 01 02 03 04 read as 0x04030201.
        return (data[offset] & 0xff) | (data[offset + 1] & 0xff) << 8
                | (data[offset + 2] & 0xff) << 16 | (data[offset + 3] & 0xff) << 24;
    }

    public static void writeInt(int value, int offset, byte[] data) {
        data[offset] = (byte) value;
        data[offset + 1] = (byte) (value >>> 8);
        data[offset + 2] = (byte) (value >>> 16);
        data[offset + 3] = (byte) (value >>> 24);
    }
}
