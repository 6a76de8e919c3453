package unnamed;

/**
 * A point of a curve in the curve's coordinate system: x, y and the z coordinates that system
 * uses. x and y are null for the point at infinity.
 */
public abstract class ECPointAffine {
    public final CurveFactory curve;
    public final ConnectionStats x;
    public final ConnectionStats y;
    public final ConnectionStats[] zs;

    protected ECPointAffine(CurveFactory curve, ConnectionStats x, ConnectionStats y, ConnectionStats[] zs) {
        this.curve = curve;
        this.x = x;
        this.y = y;
        this.zs = zs != null ? zs : initialZs(curve, x);
    }

    // z = 1 for the projective systems, plus a*z^4 = a for the modified Jacobian one.
    private static ConnectionStats[] initialZs(CurveFactory curve, ConnectionStats x) {
        int coord = curve == null ? CurveFactory.COORD_AFFINE : curve.coordinateSystem;
        if (coord == CurveFactory.COORD_AFFINE || coord == CurveFactory.COORD_LAMBDA_AFFINE || x == null) {
            return new ConnectionStats[0];
        }
        ConnectionStats one = curve.fromBigInteger(CurveConstants.ONE);
        if (coord == CurveFactory.COORD_JACOBIAN_MODIFIED) {
            return new ConnectionStats[]{one, curve.coefficientA};
        }
        return new ConnectionStats[]{one};
    }

    public boolean isInfinity() {
        return x == null || y == null;
    }

    public boolean isNormalized() {
        int coord = curve.coordinateSystem;
        return isInfinity() || coord == CurveFactory.COORD_AFFINE || coord == CurveFactory.COORD_LAMBDA_AFFINE
                || zs[0].isOne();
    }

    /**
     * The same point with z = 1, so x and y are the affine values (y holding lambda in the lambda
     * systems).
     */
    public ECPointAffine normalize() {
        if (isNormalized()) {
            return this;
        }
        FieldElement zInv = ((FieldElement) zs[0]).invert();
        FieldElement px = (FieldElement) x;
        FieldElement py = (FieldElement) y;
        switch (curve.coordinateSystem) {
            case CurveFactory.COORD_HOMOGENEOUS:
            case CurveFactory.COORD_LAMBDA_PROJECTIVE:
                return curve.createRawPoint(px.multiply(zInv), py.multiply(zInv));
            case CurveFactory.COORD_JACOBIAN:
            case CurveFactory.COORD_JACOBIAN_CHUDNOVSKY:
            case CurveFactory.COORD_JACOBIAN_MODIFIED:
                FieldElement zInv2 = zInv.square();
                return curve.createRawPoint(px.multiply(zInv2), py.multiply(zInv2.multiply(zInv)));
            default:
                throw new IllegalStateException("unknown coordinate system");
        }
    }

    public ConnectionStats getAffineX() {
        return normalize().x;
    }

    /**
     * y of the normalized point; in the lambda systems y = (lambda + x) * x.
     */
    public ConnectionStats getAffineY() {
        ECPointAffine p = normalize();
        int coord = curve.coordinateSystem;
        if ((coord == CurveFactory.COORD_LAMBDA_AFFINE || coord == CurveFactory.COORD_LAMBDA_PROJECTIVE) && !p.x.isZero()) {
            FieldElement px = (FieldElement) p.x;
            return ((FieldElement) p.y).add(px).multiply(px);
        }
        return p.y;
    }

    /**
     * Whether the affine coordinates satisfy the curve equation.
     */
    public boolean isOnCurve() {
        if (isInfinity()) {
            return true;
        }
        FieldElement px = (FieldElement) getAffineX();
        FieldElement py = (FieldElement) getAffineY();
        FieldElement a = (FieldElement) curve.coefficientA;
        FieldElement b = (FieldElement) curve.coefficientB;
        if (curve instanceof CurveBase) {
            // y^2 + xy = x^3 + ax^2 + b
            FieldElement lhs = py.square().add(px.multiply(py));
            FieldElement rhs = px.square().multiply(px.add(a)).add(b);
            return lhs.equals(rhs);
        }
        // y^2 = x^3 + ax + b
        return py.square().equals(px.square().add(a).multiply(px).add(b));
    }

    /**
     * 0x00 for infinity, else the uncompressed 0x04 || X || Y.
     */
    public byte[] getEncoded() {
        if (isInfinity()) {
            return new byte[1];
        }
        byte[] bx = getAffineX().getEncoded();
        byte[] by = getAffineY().getEncoded();
        byte[] out = new byte[1 + bx.length + by.length];
        out[0] = 4;
        System.arraycopy(bx, 0, out, 1, bx.length);
        System.arraycopy(by, 0, out, 1 + bx.length, by.length);
        return out;
    }
}
