/*
 * Mutable holder of a window width, a countdown, an extra point, and arrays of precomputed points
 * and their negations.
 */
package unnamed;

/** A window of multiples of a point with their negations, kept with the point for scalar multiplication. */
public final class WindowPrecompData implements PrecomputedData {
    public int width;
    public int countdown;
    public ECPointAffine extraPoint;
    public ECPointAffine[] points;
    public ECPointAffine[] negatedPoints;
}
