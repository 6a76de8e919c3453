/*
 * Holds a process-wide flag and encoding helpers.
 */
package unnamed;

/** Shared static state and helpers. */
public final class Bytes {
    /** Set while a tiny-data extraction pass runs. */
    public static volatile boolean extracting;

    private Bytes() {
    }

    /** value as size bytes, big-endian, left-padded with zeros. */
    public static byte[] toBytes(int size, long value) {
        byte[] out = new byte[size];
        // Stops once value reaches zero, leaving the leading bytes zero; bits beyond size bytes
        // are dropped, so 0x1234 in one byte gives [0x34].
        for (int i = size - 1; i >= 0 && value != 0; i--) {
            out[i] = (byte) value;
            value >>>= 8;
        }
        return out;
    }

    /** Bits a comb multiplier must cover on the curve: the order's length, or field size + 1. */
    public static int bitLength(CurveFactory curve) {
        return curve.order == null ? curve.getFieldSize() + 1 : curve.order.bitLength();
    }
}
