/*
 * Defines one fixed elliptic curve with field size 283. The constructor sets the coefficients,
 * order, cofactor and coordinate system. The factory methods wrap coordinates in BigFieldElement
 * and ECPoint2 values tied to this curve instance, and cloneCurve builds a fresh instance with the
 * same constants.
 */
package unnamed;

import java.math.BigInteger;

public final class CurveParams extends CurveBase {

    public static final ConnectionStats[] BASE_POINTS = {new BigFieldElement(CurveConstants.BASE_VALUE)};

    public final ECPoint2 generator = new ECPoint2(this, null, null, 14);

    public CurveParams() {
        // The first argument matches getFieldSize; the other three are passed to CurveBase
        // unchanged.
        super(283, 5, 7, 12);

        this.coefficientA = new BigFieldElement(BigInteger.valueOf(1));
        // Both hex constants are read as unsigned magnitudes because the signum argument is 1.
        this.coefficientB = new BigFieldElement(new BigInteger(1, Hex.decode("027B680AC8B8596DA5A4AF8A19A0303FCA97FD7645309FA2A581485AF6263E313B79A2F5")));
        this.order = new BigInteger(1, Hex.decode("03FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFEF90399660FC938A90165B042A7CEFADB307"));
        this.cofactor = BigInteger.valueOf(2);
        // supportsCoordinateSystem accepts only 6, so this value and that check must change
        // together.
        this.coordinateSystem = 6;
    }

    @Override public final CurveFactory cloneCurve() {
        return new CurveParams();
    }

    @Override public final boolean supportsCoordinateSystem(int i) {
        return i == 6;
    }
    @Override public final PrecompTable createCacheSafeLookupTable(ECPointAffine[] pointAffines, int count) {

        // Each point takes a 10-long stride, with x copied from index and y from index + 5; for
        // count 3 the array holds 30 longs, and point 1 puts x at 10 and y at 15.
        long[] zs = new long[count * 10];
        int index = 0;

        for (int i = 0; i < count; i++) {

            final ECPointAffine point = pointAffines[i];
            // Every coordinate must be a BigFieldElement, or these casts throw ClassCastException.
            NatUtils.copyAt(index, ((BigFieldElement) point.x).words, zs);
            NatUtils.copyAt(index + 5, ((BigFieldElement) point.y).words, zs);

            index += 10;
        }

        return new PrecompTable(this, count, zs, 27);
    }

    @Override public final ECPointAffine createRawPoint(ConnectionStats connectionStats, ConnectionStats connectionStats2) {
        return new ECPoint2(this, connectionStats, connectionStats2, 14);
    }
    @Override public final ECPointAffine createRawPoint(ConnectionStats connectionStats, ConnectionStats connectionStats2, ConnectionStats[] elements) {
        return new ECPoint2(this, connectionStats, connectionStats2, elements, 14);
    }

    @Override public final ConnectionStats fromBigInteger(BigInteger bigInteger) {
        return new BigFieldElement(bigInteger);
    }
    @Override public final int getFieldSize() {
        return 283;
    }

    /**
     * Returns the one point built with null coordinates at construction, so every call yields the
     * same instance.
     */
    @Override public final ECPointAffine getInfinity() {
        return this.generator;
    }
    @Override public final boolean isKoblitz() {
        return false;
    }
}
