/*
 * Only the uncompressed point encoding is defined.
 */
package unnamed;

/** How an elliptic-curve point is encoded. */
public enum PointFormat {
    UNCOMPRESSED
}
