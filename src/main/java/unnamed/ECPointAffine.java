/*
 * Implements point arithmetic for prime and binary curves over the curve's coordinate system.
 * Points stay in that system until a value is needed: getAffineX and getAffineY normalize first.
 * Every arithmetic method works on those affine values and builds its result through the curve's
 * createPoint. Whether the curve is a CurveBase selects the binary formulas over the prime ones
 * throughout. The point at infinity is marked by null coordinates and acts as the identity in add
 * and twice.
 */
package unnamed;

import java.math.BigInteger;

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
        // Null zs means the starting values come from the curve's system, so a freshly built
        // projective point has z = 1 and counts as normalized.
        this.zs = zs != null ? zs : initialZs(curve, x);
    }

    // z = 1 for the projective systems, plus a*z^4 = a for the modified Jacobian one.
    private static ConnectionStats[] initialZs(CurveFactory curve, ConnectionStats x) {
        // A null curve is treated as affine, so no z values are made.
        int coord = curve == null ? CurveFactory.COORD_AFFINE : curve.coordinateSystem;
        // A point with null x also gets an empty array, so nothing is built from the curve for it.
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
        // Systems without z are always normalized; the others are normalized when the first z
        // equals one. zs[0] is read only after those checks, so an empty array is never indexed.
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
        // One inversion serves both coordinates. The projective cases divide by z, the Jacobian
        // ones by powers of z.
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
                // Example: Jacobian (X, Y, Z) becomes (X / Z^2, Y / Z^3), with zInv2 times zInv
                // giving the inverse cube.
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
        // The lambda systems store lambda in y. A zero x skips the conversion and returns the
        // stored y as is.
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
        // Both equations are checked on the normalized coordinates, so the test works whatever
        // system the point is stored in.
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
            // A one-element array, which Java fills with zero.
            return new byte[1];
        }
        byte[] bx = getAffineX().getEncoded();
        byte[] by = getAffineY().getEncoded();
        // Example: 36-byte coordinates give 1 + 36 + 36 = 73 bytes.
        byte[] out = new byte[1 + bx.length + by.length];
        out[0] = 4;
        System.arraycopy(bx, 0, out, 1, bx.length);
        System.arraycopy(by, 0, out, 1 + bx.length, by.length);
        return out;
    }
    /** Throws unless the point is normalized (z = 1), so x and y may be read directly. */
    public void checkNormalized() {
        if (!isNormalized()) {
            throw new IllegalStateException("point not in normal form");
        }
    }

    public ECPointAffine negate() {
        if (isInfinity()) {
            return this;
        }
        FieldElement px = (FieldElement) getAffineX();
        FieldElement py = (FieldElement) getAffineY();
        // -(x, y) is (x, x + y) on a binary curve and (x, -y) on a prime one.
        return fromAffine(px, curve instanceof CurveBase ? px.add(py) : py.negate());
    }

    /** The sum of two points of this curve, by the affine chord-and-tangent rules. */
    public ECPointAffine add(ECPointAffine other) {
        if (isInfinity()) {
            return other;
        }
        if (other.isInfinity()) {
            return this;
        }
        FieldElement x1 = (FieldElement) getAffineX();
        FieldElement y1 = (FieldElement) getAffineY();
        FieldElement x2 = (FieldElement) other.getAffineX();
        FieldElement y2 = (FieldElement) other.getAffineY();
        // Equal x means the points are equal or mutual negatives. The same y means doubling;
        // otherwise the sum is infinity.
        if (same(x1, x2)) {
            return same(y1, y2) ? twice() : curve.getInfinity();
        }
        if (curve instanceof CurveBase) {
            // lambda = (y1 + y2) / (x1 + x2), x3 = lambda^2 + lambda + x1 + x2 + a
            FieldElement lambda = y1.add(y2).divide(x1.add(x2));
            FieldElement x3 = lambda.square().add(lambda).add(x1).add(x2).add((FieldElement) curve.coefficientA);
            return fromAffine(x3, lambda.multiply(x1.add(x3)).add(x3).add(y1));
        }
        // Prime chord: lambda is the slope between the points, x3 = lambda^2 - x1 - x2 and y3 =
        // lambda (x1 - x3) - y1.
        FieldElement lambda = y2.subtract(y1).divide(x2.subtract(x1));
        FieldElement x3 = lambda.square().subtract(x1).subtract(x2);
        return fromAffine(x3, lambda.multiply(x1.subtract(x3)).subtract(y1));
    }

    public ECPointAffine subtract(ECPointAffine other) {
        // Works because negate returns a point of the same curve, so add's formulas apply.
        return add(other.negate());
    }

    public ECPointAffine twice() {
        if (isInfinity()) {
            return this;
        }
        FieldElement x = (FieldElement) getAffineX();
        FieldElement y = (FieldElement) getAffineY();
        if (curve instanceof CurveBase) {
            // x = 0 would divide by zero in lambda; such a point doubles to infinity.
            if (x.isZero()) {
                return curve.getInfinity();
            }
            // lambda = x + y / x, x3 = lambda^2 + lambda + a, y3 = x^2 + (lambda + 1) x3
            FieldElement lambda = x.add(y.divide(x));
            FieldElement x3 = lambda.square().add(lambda).add((FieldElement) curve.coefficientA);
            return fromAffine(x3, x.square().add(lambda.addOne().multiply(x3)));
        }
        // A zero y means a vertical tangent, so the double is infinity; this also keeps the
        // division by 2y defined.
        if (y.isZero()) {
            return curve.getInfinity();
        }
        FieldElement xx = x.square();
        // Tangent slope (3x^2 + a) / 2y, with 3x^2 and 2y formed by repeated additions.
        FieldElement lambda = xx.add(xx).add(xx).add((FieldElement) curve.coefficientA).divide(y.add(y));
        FieldElement x3 = lambda.square().subtract(x.add(x));
        return fromAffine(x3, lambda.multiply(x.subtract(x3)).subtract(y));
    }

    /** 2^e times this point. */
    public ECPointAffine timesPowerOfTwo(int e) {
        // e = 0 skips the loop and returns this point unchanged.
        if (e < 0) {
            throw new IllegalArgumentException("'e' cannot be negative");
        }
        ECPointAffine p = this;
        while (--e >= 0) {
            p = p.twice();
        }
        return p;
    }

    /** k times this point, by double-and-add from the top bit; a negative k multiplies the negation. */
    public ECPointAffine multiply(BigInteger k) {
        if (k.signum() < 0) {
            return negate().multiply(k.negate());
        }
        ECPointAffine result = curve.getInfinity();
        // Scans from the top bit: it doubles, then adds this point when the bit is set. Example: k
        // = 5 (binary 101) gives P, 2P, then 4P + P = 5P. k = 0 has bit length 0 and returns
        // infinity.
        for (int i = k.bitLength() - 1; i >= 0; i--) {
            result = result.twice();
            if (k.testBit(i)) {
                result = result.add(this);
            }
        }
        return result;
    }

    private static boolean same(FieldElement a, FieldElement b) {
        // Compares by integer value, so elements of different classes with the same value count as
        // equal.
        return a.toBigInteger().equals(b.toBigInteger());
    }

    private ECPointAffine fromAffine(FieldElement x, FieldElement y) {
        // Goes through the curve's createPoint with the integer values, so the result's z values
        // are whatever that method sets.
        return curve.createPoint(x.toBigInteger(), y.toBigInteger());
    }
}
