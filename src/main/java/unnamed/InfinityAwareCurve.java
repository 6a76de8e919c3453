/*
 * Elliptic curve over the prime field given by modulus. createFieldElement turns every BigInteger
 * into a PrimeFieldElement built from modulus and complement, so coefficients, point coordinates
 * and imported values all share one reduction setup. Points are built as InfinityPoint with a
 * trailing 1, and one shared infinityPoint with null coordinates stands for the point at infinity.
 * The one-argument constructor sets nothing here, and cloneCurve fills in every field by hand
 * after calling it. importPoint rebuilds a foreign point's coordinates in this field only in a
 * narrow case and otherwise uses the base import.
 */
package unnamed;

import java.math.BigInteger;

public final class InfinityAwareCurve extends BaseCurve {
    public BigInteger modulus;
    public BigInteger complement;

    public InfinityPoint infinityPoint;

    /**
     * Passes the modulus only to the base constructor. modulus, complement, infinityPoint and the
     * coefficients stay unset until a caller such as cloneCurve assigns them.
     */
    public InfinityAwareCurve(BigInteger bigInteger) {
        super(bigInteger);
    }

    public InfinityAwareCurve(
            BigInteger bigInteger,
            BigInteger bigInteger2,
            BigInteger bigInteger3,
            BigInteger bigInteger4,
            BigInteger bigInteger5) {
        super(bigInteger);
        this.modulus = bigInteger;
        // Example: for a 128-bit modulus, shiftRight(64) keeps bits 127 to 64. Their longValue is
        // -1 only when all 64 bits are ones. The resulting complement, or null, goes into every
        // PrimeFieldElement this curve creates.
        int bitLength = bigInteger.bitLength();
        // Only set for moduli of at least 96 bits whose top 64 bits are all ones
        this.complement = bitLength < 96 ||
                bigInteger.shiftRight(bitLength - 64).longValue() != -1L
                ? null
                : CurveConstants.SHIFT_BASE.shiftLeft(bitLength).subtract(bigInteger);
        // Created before the coefficients, and with null coordinates, so it needs no field
        // elements.
        this.infinityPoint = new InfinityPoint(this, null, null, 1);
        this.coefficientA = this.createFieldElement(bigInteger2);
        this.coefficientB = this.createFieldElement(bigInteger3);
        this.order = bigInteger4;
        this.cofactor = bigInteger5;
        this.coordinateSystem = 4;
    }

    @Override
    public final CurveFactory cloneCurve() {
        BigInteger bigInteger = this.modulus;
        BigInteger bigInteger2 = this.complement;
        ConnectionStats connectionStats = this.coefficientA;
        ConnectionStats connectionStats2 = this.coefficientB;
        BigInteger bigInteger3 = this.order;
        BigInteger bigInteger4 = this.cofactor;
        // The copy shares the coefficient elements and BigIntegers with this curve. It gets its
        // own infinity point bound to the copy, not to this curve.
        InfinityAwareCurve copy = new InfinityAwareCurve(bigInteger);
        copy.modulus = bigInteger;
        copy.complement = bigInteger2;
        copy.infinityPoint = new InfinityPoint(copy, null, null, 1);
        copy.coefficientA = connectionStats;
        copy.coefficientB = connectionStats2;
        copy.order = bigInteger3;
        copy.cofactor = bigInteger4;
        copy.coordinateSystem = 4;
        return copy;
    }

    @Override
    public final ECPointAffine createRawPoint(
            ConnectionStats bigInteger,
            ConnectionStats bigInteger2) {
        // Each raw point uses the same trailing argument 1 as the infinity point.
        return new InfinityPoint(this, bigInteger, bigInteger2, 1);
    }

    @Override
    public final ECPointAffine createRawPointWithZ(
            ConnectionStats bigInteger,
            ConnectionStats bigInteger2,
            ConnectionStats[] throwable) {
        return new InfinityPoint(this, bigInteger, bigInteger2, throwable, 1);
    }

    @Override
    public final ConnectionStats createFieldElement(BigInteger bigInteger) {
        return new PrimeFieldElement(this.modulus, this.complement, bigInteger);
    }

    @Override
    public final int getFieldBitLength() {
        return this.modulus.bitLength();
    }

    @Override
    public final ECPointAffine getInfinityPoint() {
        return this.infinityPoint;
    }

    @Override
    public final ECPointAffine importPoint(ECPointAffine friendlyID) {
        // A point already on this curve, a point at infinity, or this curve having a
        // coordinateSystem other than 2 sends the point to the base import unchanged.
        if (this == friendlyID.curve || this.coordinateSystem != 2 || friendlyID.isInfinity()) return super.importPoint(friendlyID);
        int throwable = friendlyID.curve.coordinateSystem;
        // Only sources using system 2, 3 or 4 are rebuilt. x, y and zs[0] go through toBigInteger
        // into this field, so the source point must carry at least one z value.
        return throwable != 2 && throwable != 3 && throwable != 4
                ? super.importPoint(friendlyID)
                : new InfinityPoint(
                this,
                this.createFieldElement(friendlyID.x.toBigInteger()),
                this.createFieldElement(friendlyID.y.toBigInteger()),
                new ConnectionStats[]{this.createFieldElement(friendlyID.zs[0].toBigInteger())},
                1);
    }

    @Override
    public final boolean supportsCoordinateSystem(int store) {
        // System 3 is not listed here, even though importPoint accepts points from curves that use
        // it.
        return store == 0 || store == 1 || store == 2 || store == 4;
    }
}
