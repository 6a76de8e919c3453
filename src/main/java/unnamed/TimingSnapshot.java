/*
 * Plain holder of four mutable long values, all zero after construction.
 */
package unnamed;

public final class TimingSnapshot {

    public long value2;
    public long value1;

    public long value4;
    public long value3;

    public TimingSnapshot() {
    }
}
