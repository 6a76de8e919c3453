/*
 * Holds a named curve's domain values. The constructor stores each argument exactly as given, with
 * no checks or copying, so the seed array stays shared with the caller. DomainParameters, by
 * contrast, normalizes its generator and copies its seed.
 */
package unnamed;

import java.math.BigInteger;

/** A named curve: the curve, its base point, the point's order, the cofactor and the seed. */
public final class CurveParameters {
    public final CurveFactory curve;
    public final LazyPayload generator;
    public final BigInteger order;
    public final BigInteger cofactor;
    public final byte[] seed;

    public CurveParameters(CurveFactory curve, LazyPayload generator, BigInteger order, BigInteger cofactor, byte[] seed) {
        this.curve = curve;
        this.generator = generator;
        this.order = order;
        this.cofactor = cofactor;
        this.seed = seed;
    }
}
