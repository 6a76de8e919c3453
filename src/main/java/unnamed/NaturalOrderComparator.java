/*
 * Two shared comparators over Comparable values: ASCENDING uses natural order and DESCENDING swaps
 * the arguments. reversed returns the other shared constant instead of wrapping this one.
 */
package unnamed;

import java.util.Comparator;

public final class NaturalOrderComparator implements Comparator {
    public static final NaturalOrderComparator ASCENDING = new NaturalOrderComparator(0);
    public static final NaturalOrderComparator DESCENDING = new NaturalOrderComparator(1);
    public final int mode;

    public NaturalOrderComparator(int i) {
        this.mode = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Comparable comparable = (Comparable) obj;
                Comparable comparable2 = (Comparable) obj2;
                return comparable.compareTo(comparable2);
            default:
                Comparable comparable3 = (Comparable) obj;
                Comparable comparable4 = (Comparable) obj2;
                // Swapping the arguments, rather than negating the result, stays correct even when
                // compareTo returns Integer.MIN_VALUE.
                return comparable4.compareTo(comparable3);
        }
    }

    @Override
    public final Comparator reversed() {
        switch (this.mode) {
            case 0:
                return DESCENDING;
            default:
                return ASCENDING;
        }
    }
}
