/*
 * Holds a private EC scalar once it has been checked to be non-null and within [1, n − 1], where n
 * is the order of the given domain parameters.
 */
package unnamed;

import java.math.BigInteger;

public final class EcPrivateScalarParams extends KeyParameters {
    public final BigInteger scalar;

    public EcPrivateScalarParams(BigInteger scalar, DomainParameters parameters) {
        super(true, parameters);
        if(scalar == null) {
            ThrowingFunctions.throwNullPointer("Scalar cannot be null");
            // throw null raises NullPointerException if the helper returns, so construction never
            // continues past a failed check.
            throw null;
        }

        if(scalar.compareTo(CurveConstants.ONE) < 0 || scalar.compareTo(parameters.order) >= 0) {
            ThrowingFunctions.throwIllegalArg("Scalar is not in the interval [1, n - 1]");
            throw null;
        }

        this.scalar = scalar;
    }
}
