/*
 * Plain holder of a byte array, two flags and an offset.
 */
package unnamed;

/** Bytes with two flags and an offset into them, kept as passed. */
public class BytePayload {
    public final byte[] data;
    public final boolean single;
    public final boolean condition;
    public final int offset;

    public BytePayload(byte[] data, boolean single, boolean condition, int offset) {
        // The array is not copied, so later changes by the caller show through.
        this.data = data;
        this.single = single;
        this.condition = condition;
        this.offset = offset;
    }
}
