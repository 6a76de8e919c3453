/*
 * Static helper that orders lists of comparable values.
 */
package unnamed;

import java.util.List;

/**
 * Orderings for wire struct fields.
 */
public final class CompareUtils {
    private CompareUtils() {
    }

    /** Shorter lists sort first; equal lengths compare element by element. */
    public static int compareLists(List first, List second) {
        // For example, [1, 2] against [1, 3]: the sizes tie, the first elements tie, and 2 against
        // 3 gives a negative result. Elements that are not Comparable throw ClassCastException.
        int result = Integer.compare(first.size(), second.size());
        for (int i = 0; result == 0 && i < first.size(); i++) {
            result = ((Comparable) first.get(i)).compareTo(second.get(i));
        }
        return result;
    }
}
