/*
 * Binary-field elliptic curve over 409-bit elements with fixed coefficients, order and cofactor 2,
 * working in coordinate system 6 only. It builds Binary409FieldElement values and ECPoint2 points,
 * and packs affine points into a flat long table for PrecompTable lookups.
 */
package unnamed;

import java.math.BigInteger;

public final class Sect409k1Curve extends CurveBase {

    public static final FieldElement[] basePoints = {new Binary409FieldElement(CurveConstants.ONE)};
    /**
     * Each instance owns its own point at infinity, built with null coordinates.
     */
    public final ECPoint2 infinity = new ECPoint2(this, null, null, 16);

    public Sect409k1Curve() {
        super(409, 87, 0, 0);
        this.coefficientA = new Binary409FieldElement(BigInteger.valueOf(1L));
        this.coefficientB = new Binary409FieldElement(new BigInteger(1, Hex.decode("0021A5C2C8EE9FEB5C4B9A753B7B476B7FD6422EF1F3DD674761FA99D6AC27C8A9A197B272822F6CD57A55AA4F50AE317B13545F")));
        this.order = new BigInteger(1, Hex.decode("010000000000000000000000000000000000000000000000000001E2AAD6A612F33307BE5FA47C3C9E052F838164CD37D9A21173"));
        this.cofactor = BigInteger.valueOf(2L);
        this.coordinateSystem = 6;
    }

    @Override
    public final CurveFactory cloneCurve() {
        // Returns a fresh instance rather than this, so the copy carries its own infinity point.
        return new Sect409k1Curve();
    }

    @Override
    public final PrecompTable createCacheSafeLookupTable(ECPointAffine[] eCPointAffineArr, int i) {
        // Each point takes 7 words for x followed by 7 words for y
        long[] jArr = new long[i * 14];
        // i2 is the write offset; for three points the table holds 42 longs, with point k's x at
        // 14k and y at 14k+7.
        int i2 = 0;
        for (int i3 = 0; i3 < i; i3++) {
            ECPointAffine eCPointAffine = eCPointAffineArr[i3];
            FieldElement.copyWords(i2, ((Binary409FieldElement) eCPointAffine.x).words, jArr);
            FieldElement.copyWords(i2 + 7, ((Binary409FieldElement) eCPointAffine.y).words, jArr);
            i2 += 14;
        }
        return new PrecompTable(this, i, jArr, 29);
    }

    @Override
    public final ECPointAffine createRawPoint(ConnectionStats fieldElement, ConnectionStats fieldElement2) {
        // Both overloads pass 16 to ECPoint2, the same value used for the infinity point.
        return new ECPoint2(this, fieldElement, fieldElement2, 16);
    }

    @Override
    public final ECPointAffine createRawPoint(ConnectionStats fieldElement, ConnectionStats fieldElement2, ConnectionStats[] fieldElementArr) {
        return new ECPoint2(this, fieldElement, fieldElement2, fieldElementArr, 16);
    }

    @Override
    public final FieldElement fromBigInteger(BigInteger bigInteger) {
        return new Binary409FieldElement(bigInteger);
    }

    @Override
    public final int getFieldSize() {
        return 409;
    }

    @Override
    public final ECPointAffine getInfinity() {
        return this.infinity;
    }

    @Override
    public final boolean isKoblitz() {
        return false;
    }

    @Override
    public final boolean supportsCoordinateSystem(int i) {
        // Agrees with the coordinateSystem set in the constructor; every other system is rejected.
        return i == 6;
    }
}
