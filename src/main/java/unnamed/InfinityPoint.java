/*
 * Adds an int kind to ECPointAffine. The first constructor passes null as the z-coordinate array,
 * and the second passes zs through.
 */
package unnamed;

/**
 * A point of a prime-field curve; with null coordinates it is the point at infinity.
 */
public final class InfinityPoint extends ECPointAffine {
    public final int kind;

    public InfinityPoint(CurveFactory curve, ConnectionStats x, ConnectionStats y, int kind) {
        super(curve, x, y, null);
        this.kind = kind;
    }

    public InfinityPoint(CurveFactory curve, ConnectionStats x, ConnectionStats y, ConnectionStats[] zs, int kind) {
        super(curve, x, y, zs);
        this.kind = kind;
    }
}
