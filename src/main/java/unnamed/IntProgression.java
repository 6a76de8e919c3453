/*
 * Fixes the arithmetic range at construction, so that last is always a value actually reached from
 * first.
 */
package unnamed;

/**
 * The ints from {@code first} by {@code step} up to {@code last}, which is the last value reached
 * before passing the requested end.
 */
public class IntProgression {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int start, int endInclusive, int step) {
        // A zero step never advances and has no last element, so it is rejected.
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        this.first = start;
        this.step = step;
        this.last = lastElement(start, endInclusive, step);
    }

    public boolean isEmpty() {
        // Empty when the end lies before first in the step's direction; e.g. (5, 1, 1) gives last
        // 1, which is below 5.
        return step > 0 ? first > last : first < last;
    }

    private static int lastElement(int start, int end, int step) {
        if (step > 0) {
            // Moves end back to the nearest value reachable from start. E.g. 0 to 10 by 3:
            // floorMod 1 - 0 = 1, so last = 9. From 1 the difference is 0, so last stays 10.
            return start >= end ? end : end - Math.floorMod(Math.floorMod(end, step) - Math.floorMod(start, step), step);
        }
        // The mirror case for a negative step. E.g. 10 down to 1 by -3: floorMod(10,3) -
        // floorMod(1,3) = 0, so last = 1, giving 10, 7, 4, 1.
        return start <= end ? end : end + Math.floorMod(Math.floorMod(start, -step) - Math.floorMod(end, -step), -step);
    }
}
