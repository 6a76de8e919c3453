/*
 * Closed integer range from first to last, both inclusive, built on IntProgression and using its
 * first and last fields. A range whose first exceeds last is empty, as EMPTY (1..0) is.
 */
package unnamed;

public final class IntRange extends IntProgression implements ClosedRange {

    public IntRange(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }

    static {
        EMPTY = new IntRange(1, 0, 1);
    }

    @Override
    public final Comparable getStart() {
        return first;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof IntRange) {
            // All empty ranges are equal whatever their bounds, and hashCode returns -1 for every
            // one of them so equal ranges hash alike. The step plays no part in equality or
            // hashing.
            if (!isEmpty() || !((IntRange) obj).isEmpty()) {
                IntRange intRange = (IntRange) obj;
                if (this.first != intRange.first || this.last != intRange.last) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final Comparable getEndInclusive() {
        return last;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        return (this.first * 31) + this.last;
    }

    @Override
    public final boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public final String toString() {
        return this.first + ".." + this.last;
    }

    public static final IntRange EMPTY;
}
