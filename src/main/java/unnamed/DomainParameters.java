package unnamed;

import java.math.BigInteger;

/**
 * Elliptic-curve domain: curve, base point, its order n, the cofactor and the generation seed.
 */
public final class DomainParameters implements CipherParameters {
    public final CurveFactory curve;
    public final ECPointAffine generator;
    public final BigInteger order;
    public final BigInteger cofactor;
    public final byte[] seed;

    public DomainParameters(CurveFactory curve, ECPointAffine generator, BigInteger order, BigInteger cofactor, byte[] seed) {
        this.curve = curve;
        this.generator = generator.normalize();
        this.order = order;
        this.cofactor = cofactor;
        this.seed = ArrayCopier.copy(seed);
    }
}
