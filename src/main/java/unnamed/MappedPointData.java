/*
 * A mutable pair with no checks; both fields stay null until set.
 */
package unnamed;

/** A point carried onto another curve by source, kept so the mapping is done once. */
public final class MappedPointData implements PrecomputedData {
    public PointMapper source;
    public ECPointAffine point;
}
