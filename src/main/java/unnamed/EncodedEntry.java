/*
 * An immutable subpacket record. The preference constructor packs an int array into the body, one
 * byte per value, and marks it neither critical nor long-length.
 */
package unnamed;

/** One signature subpacket: its type, whether it is critical, and its body. */
public final class EncodedEntry {
    public final byte[] data;
    public final boolean critical;
    public final boolean longLength;
    public final int type;

    public EncodedEntry(byte[] data, boolean critical, boolean longLength, int type) {
        this.data = data;
        this.critical = critical;
        this.longLength = longLength;
        this.type = type;
    }

    /** A preference subpacket (types 11, 21, 22): one byte per algorithm number, not critical. */
    public EncodedEntry(int type, int[] preferences) {
        this(toBytes(preferences), false, false, type);
    }

    private static byte[] toBytes(int[] values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            // The cast keeps only the low eight bits. Example: 257 is stored as 1.
            bytes[i] = (byte) values[i];
        }
        return bytes;
    }
}
