/*
 * Stores a fixed number of affine points flat in one long array. It rebuilds the point at an index
 * by scanning every entry, so the work done never depends on which index is asked for.
 */
package unnamed;

import java.math.BigInteger;

/**
 * Affine points packed as words (x then y, each the same number of 64-bit words), read back in
 * constant time so the index does not leak through timing.
 */
public final class PrecompTable {
    public final CurveFactory curve;
    public final int size;
    public final long[] table;
    public final int kind;

    public PrecompTable(CurveFactory curve, int size, long[] table, int kind) {
        this.curve = curve;
        this.size = size;
        this.table = table;
        this.kind = kind;
    }

    public ECPointAffine lookup(int index) {
        // Each entry holds x then y; e.g. a 24-word table with size 3 gives 4 words per
        // coordinate.
        int wordsPerCoord = table.length / (2 * size);
        long[] x = new long[wordsPerCoord];
        long[] y = new long[wordsPerCoord];
        int pos = 0;
        for (int i = 0; i < size; i++) {
            // The mask is all ones only when i equals index: 0 - 1 is -1, and the shift keeps -1.
            // For any other small non-negative XOR, the shift gives 0, and masked words add
            // nothing.
            long mask = ((i ^ index) - 1) >> 31;
            for (int j = 0; j < wordsPerCoord; j++) {
                x[j] ^= table[pos + j] & mask;
                y[j] ^= table[pos + wordsPerCoord + j] & mask;
            }
            pos += 2 * wordsPerCoord;
        }
        return curve.createRawPoint(curve.fromBigInteger(toBigInteger(x)), curve.fromBigInteger(toBigInteger(y)));
    }

    private static BigInteger toBigInteger(long[] words) {
        BigInteger value = BigInteger.ZERO;
        for (int i = words.length - 1; i >= 0; i--) {
            value = value.shiftLeft(64).or(new BigInteger(Long.toUnsignedString(words[i])));
        }
        return value;
    }
}
