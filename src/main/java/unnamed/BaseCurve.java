/*
 * Adapts CurveFactory's hooks to its own abstract methods: each final override forwards to one of
 * them. A concrete curve therefore only creates field elements, reports the field size, gives the
 * point at infinity and builds raw points, while this class keeps the prime modulus q.
 */
package unnamed;

import java.math.BigInteger;

/**
 * A curve y^2 = x^3 + ax + b over the prime field GF(q).
 */
public abstract class BaseCurve extends CurveFactory {
    public final BigInteger q;

    protected BaseCurve(BigInteger q) {
        this.q = q;
    }

    public abstract ConnectionStats createFieldElement(BigInteger x);

    public abstract int getFieldBitLength();

    public abstract ECPointAffine getInfinityPoint();

    public abstract ECPointAffine createRawPointWithZ(ConnectionStats x, ConnectionStats y, ConnectionStats[] zs);

    @Override
    public final ConnectionStats fromBigInteger(BigInteger x) {
        return createFieldElement(x);
    }

    @Override
    public final int getFieldSize() {
        return getFieldBitLength();
    }

    @Override
    public final ECPointAffine getInfinity() {
        return getInfinityPoint();
    }

    @Override
    public final ECPointAffine createRawPoint(ConnectionStats x, ConnectionStats y, ConnectionStats[] zs) {
        return createRawPointWithZ(x, y, zs);
    }
}
