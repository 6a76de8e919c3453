/*
 * Base of the curve types. Subclasses supply the field size, element conversion, the point at
 * infinity and raw point construction. On these this class builds point creation from affine
 * coordinates, moving points between curves, decoding encoded points and comparing curves.
 * coordinateSystem decides how createPoint stores y: the lambda systems store x + y/x instead.
 * Points are normalized to affine form before their coordinates are read or copied.
 */
package unnamed;

import java.math.BigInteger;

/**
 * An elliptic curve: its coefficients, group order and cofactor, the coordinate system its points
 * use, and how it builds field elements and points.
 */
public abstract class CurveFactory {
    /**
     * Coordinate system ids, compared against coordinateSystem and passed to
     * supportsCoordinateSystem.
     */
    public static final int COORD_AFFINE = 0;
    public static final int COORD_HOMOGENEOUS = 1;
    public static final int COORD_JACOBIAN = 2;
    public static final int COORD_JACOBIAN_CHUDNOVSKY = 3;
    public static final int COORD_JACOBIAN_MODIFIED = 4;
    public static final int COORD_LAMBDA_AFFINE = 5;
    public static final int COORD_LAMBDA_PROJECTIVE = 6;

    public ConnectionStats coefficientA;
    public ConnectionStats coefficientB;
    public BigInteger order;
    public BigInteger cofactor;
    /**
     * createPoint reads this on every call, so points made before a change keep the old
     * representation.
     */
    public int coordinateSystem = COORD_AFFINE;

    /**
     * A fresh curve with the same parameters.
     */
    public abstract CurveFactory cloneCurve();

    public abstract int getFieldSize();

    public abstract ConnectionStats fromBigInteger(BigInteger x);

    public abstract ECPointAffine getInfinity();

    public abstract ECPointAffine createRawPoint(ConnectionStats x, ConnectionStats y);

    public abstract ECPointAffine createRawPoint(ConnectionStats x, ConnectionStats y, ConnectionStats[] zs);

    public abstract boolean supportsCoordinateSystem(int coord);

    /**
     * A table of count points read in constant time; unsupported unless the curve provides one.
     */
    public PrecompTable createCacheSafeLookupTable(ECPointAffine[] points, int count) {
        throw new UnsupportedOperationException("no lookup table for this curve");
    }

    /**
     * The point with these affine coordinates, in this curve's coordinate system.
     */
    public ECPointAffine createPoint(BigInteger x, BigInteger y) {
        ConnectionStats px = fromBigInteger(x);
        ConnectionStats py = fromBigInteger(y);
        // On lambda systems y is replaced by lambda. When x is 0 the division is undefined, so y
        // is stored as given. The casts mean a lambda system's fromBigInteger must return
        // FieldElement values.
        if ((coordinateSystem == COORD_LAMBDA_AFFINE || coordinateSystem == COORD_LAMBDA_PROJECTIVE) && !px.isZero()) {
            // lambda = x + y / x
            py = ((FieldElement) py).divide((FieldElement) px).add((FieldElement) px);
        }
        return createRawPoint(px, py);
    }

    /**
     * The same point on this curve; a point of another curve is moved over by its affine coordinates.
     */
    public ECPointAffine importPoint(ECPointAffine point) {
        // On the same curve object, no conversion is needed. Infinity has no affine coordinates,
        // so it maps to this curve's own infinity.
        if (this == point.curve) {
            return point;
        }
        if (point.isInfinity()) {
            return getInfinity();
        }
        // normalize gives affine coordinates, which createPoint then re-encodes for this curve's
        // coordinate system.
        ECPointAffine p = point.normalize();
        return createPoint(p.getAffineX().toBigInteger(), p.getAffineY().toBigInteger());
    }

    /**
     * Decodes 0x00 (infinity) or an uncompressed 0x04 || X || Y encoding, and checks the point lies
     * on the curve.
     */
    public ECPointAffine decodePoint(byte[] encoded) {
        // For example, a 256-bit field gives 32-byte coordinates, so an uncompressed point is 65
        // bytes. The compressed 0x02 and 0x03 forms fail the next check.
        int length = (getFieldSize() + 7) / 8;
        if (encoded.length == 1 && encoded[0] == 0) {
            return getInfinity();
        }
        if (encoded[0] != 4 || encoded.length != 2 * length + 1) {
            throw new IllegalArgumentException("Invalid point encoding 0x" + Integer.toString(encoded[0] & 0xff, 16));
        }
        BigInteger x = new BigInteger(1, java.util.Arrays.copyOfRange(encoded, 1, 1 + length));
        BigInteger y = new BigInteger(1, java.util.Arrays.copyOfRange(encoded, 1 + length, encoded.length));
        ECPointAffine point = createPoint(x, y);
        // Rejects coordinates that are the right length but off the curve, so a returned point
        // always passes isOnCurve.
        if (!point.isOnCurve()) {
            throw new IllegalArgumentException("Invalid point coordinates");
        }
        return point;
    }

    /** Whether other is the same curve: same kind, field size, a and b (and prime q on a prime curve). */
    public boolean isSameCurve(CurveFactory other) {
        if (this == other) {
            return true;
        }
        // The BaseCurve cast of other holds because both classes were just checked equal.
        // Coefficients are compared by value through toBigInteger; order and cofactor are not
        // compared.
        if (other == null || getClass() != other.getClass() || getFieldSize() != other.getFieldSize()
                || this instanceof BaseCurve && !((BaseCurve) this).q.equals(((BaseCurve) other).q)) {
            return false;
        }
        return coefficientA.toBigInteger().equals(other.coefficientA.toBigInteger())
                && coefficientB.toBigInteger().equals(other.coefficientB.toBigInteger());
    }

    /** Normalizes points[off .. off + len) in place; iso (a scaling isomorphism) is not supported. */
    public void normalizeAll(ECPointAffine[] points, int off, int len, ConnectionStats iso) {
        if (iso != null) {
            throw new IllegalArgumentException("'iso' not supported");
        }
        // Null entries are skipped, and every other entry is replaced in the array by its
        // normalized point.
        for (int i = off; i < off + len; i++) {
            if (points[i] != null) {
                points[i] = points[i].normalize();
            }
        }
    }
}
