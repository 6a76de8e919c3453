/*
 * Interface for a range read through its start, its inclusive end and whether it is empty.
 */
package unnamed;

/**
 * A range of comparable values with both ends included.
 */
public interface ClosedRange {
    Comparable getStart();

    Comparable getEndInclusive();

    boolean isEmpty();
}
