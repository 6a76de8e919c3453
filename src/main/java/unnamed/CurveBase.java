/*
 * Base for binary-field curves: it stores the field degree m and the reduction exponents, and
 * subclasses say whether the curve is a Koblitz curve.
 */
package unnamed;

/**
 * A curve y^2 + xy = x^3 + ax^2 + b over GF(2^m), reduced by x^m + x^k3 + x^k2 + x^k1 + 1
 * (k2 = k3 = 0 for a trinomial).
 */
public abstract class CurveBase extends CurveFactory {
    public final int m;
    public final int k1;
    public final int k2;
    public final int k3;

    protected CurveBase(int m, int k1, int k2, int k3) {
        this.m = m;
        this.k1 = k1;
        this.k2 = k2;
        this.k3 = k3;
    }

    public abstract boolean isKoblitz();
}
