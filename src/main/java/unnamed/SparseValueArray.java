/*
 * Ten int slots, with a bit mask in flags recording which slots have been set.
 */
package unnamed;

public final class SparseValueArray {
    public int flags;
    public final int[] values = new int[10];

    public final int getSignal() {
        // Bit 128 marks slot 7 as set; otherwise the default 65535 is returned.
        if ((this.flags & 128) != 0) {
            return this.values[7];
        }
        return 65535;
    }

    public final void setValue(int bitIndex, int value) {
        // Indexes outside 0..9 are ignored, which also keeps the shift below 32.
        if (bitIndex < 0 || bitIndex >= this.values.length) {
            return;
        }
        this.flags |= 1 << bitIndex;
        this.values[bitIndex] = value;
    }
}
