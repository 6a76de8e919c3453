/*
 * Takes the stored data, possibly null, and returns what should be stored next.
 */
package unnamed;

/** Builds or refreshes precomputed curve data, given what was stored before (or null). */
public interface PrecomputeCallback {
    PrecomputedData modifyFilter(PrecomputedData existing);
}
