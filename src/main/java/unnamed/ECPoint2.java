/*
 * A binary-field point that adds only the kind tag to ECPointAffine. The first constructor lets
 * the base derive starting z values from the curve, the second passes them in.
 */
package unnamed;

/**
 * A point of a binary-field curve.
 */
public final class ECPoint2 extends ECPointAffine {
    /**
     * The curve the point was made for (14 = sect283r1, 16 = sect409k1); informational.
     */
    public final int kind;

    public ECPoint2(CurveFactory curve, ConnectionStats x, ConnectionStats y, int kind) {
        super(curve, x, y, null);
        this.kind = kind;
    }

    public ECPoint2(CurveFactory curve, ConnectionStats x, ConnectionStats y, ConnectionStats[] zs, int kind) {
        super(curve, x, y, zs);
        this.kind = kind;
    }
}
