/*
 * An elliptic-curve domain. The constructor normalizes the generator and passes the seed through
 * ArrayCopier. equals compares the curve, the order and the encoded generator, and ignores the
 * cofactor, the seed and the cached inverse. hashCode uses only the order and the generator
 * encoding, so objects that are equal always hash alike.
 */
package unnamed;

import java.math.BigInteger;
import java.util.Arrays;

/**
 * Elliptic-curve domain: curve, base point, its order n, the cofactor and the generation seed.
 */
public final class DomainParameters implements CipherParameters {
    public final CurveFactory curve;
    public final ECPointAffine generator;
    public final BigInteger order;
    public final BigInteger cofactor;
    public final byte[] seed;
    /** The cofactor's inverse mod the order, filled on first use by ECDH (under this object's lock). */
    public BigInteger cofactorInverse;

    public DomainParameters(CurveFactory curve, ECPointAffine generator, BigInteger order, BigInteger cofactor, byte[] seed) {
        this.curve = curve;
        // Stored normalized so that getEncoded, which equals and hashCode compare, sees the point
        // in one form.
        this.generator = generator.normalize();
        this.order = order;
        this.cofactor = cofactor;
        this.seed = ArrayCopier.copy(seed);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DomainParameters)) {
            return false;
        }
        DomainParameters other = (DomainParameters) o;
        return curve.isSameCurve(other.curve) && order.equals(other.order)
                && Arrays.equals(generator.getEncoded(), other.generator.getEncoded());
    }

    @Override
    public int hashCode() {
        // The curve is not part of the hash, so domains that differ only in the curve can collide;
        // equals still tells them apart.
        return order.hashCode() * 37 ^ Arrays.hashCode(generator.getEncoded());
    }
}
