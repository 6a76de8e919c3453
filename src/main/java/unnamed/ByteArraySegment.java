/*
 * Final BytePayload subtype passing its four constructor arguments straight to the parent.
 */
package unnamed;

public final class ByteArraySegment extends BytePayload {
    public ByteArraySegment(byte[] data, boolean single, boolean condition, int offset) {
        super(data, single, condition, offset);
    }
}
