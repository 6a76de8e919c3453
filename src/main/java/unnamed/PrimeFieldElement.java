/*
 * Field arithmetic modulo a prime on BigInteger. Each operation computes the plain integer result,
 * reduces it with mod in the private helper, and passes it through the checking constructor. Both
 * operands must belong to the same field, because the other operand's modulus is never compared.
 * sqrt returns null for a non-residue.
 */
package unnamed;

import java.math.BigInteger;

/**
 * An element of GF(q) for a prime q, kept reduced in [0, q).
 */
public final class PrimeFieldElement extends AbstractFieldElement {
    public final BigInteger modulus;
    /**
     * 2^bits - q when q lies just below a power of two, else null; kept for callers that reduce
     * with it.
     */
    public final BigInteger complement;
    public final BigInteger value;

    public PrimeFieldElement(BigInteger modulus, BigInteger complement, BigInteger value) {
        // Anything outside [0, q) is rejected, so every other path must reduce first.
        if (value == null || value.signum() < 0 || value.compareTo(modulus) >= 0) {
            throw new IllegalArgumentException("x value invalid in Fp field element");
        }
        this.modulus = modulus;
        this.complement = complement;
        this.value = value;
    }

    private PrimeFieldElement with(BigInteger v) {
        // BigInteger.mod never returns a negative value; e.g. with q = 7, -3 becomes 4.
        return new PrimeFieldElement(modulus, complement, v.mod(modulus));
    }

    private BigInteger v(FieldElement b) {
        return ((PrimeFieldElement) b).value;
    }

    @Override
    public BigInteger toBigInteger() {
        return value;
    }

    @Override
    public int getFieldSize() {
        return modulus.bitLength();
    }

    @Override
    public FieldElement add(FieldElement b) {
        return with(value.add(v(b)));
    }

    @Override
    public FieldElement addOne() {
        return with(value.add(BigInteger.ONE));
    }

    @Override
    public FieldElement subtract(FieldElement b) {
        return with(value.subtract(v(b)));
    }

    @Override
    public FieldElement multiply(FieldElement b) {
        return with(value.multiply(v(b)));
    }

    @Override
    public FieldElement divide(FieldElement b) {
        // modInverse throws ArithmeticException when the divisor is zero; invert behaves the same
        // way.
        return with(value.multiply(v(b).modInverse(modulus)));
    }

    @Override
    public FieldElement negate() {
        return with(value.negate());
    }

    @Override
    public FieldElement square() {
        return with(value.multiply(value));
    }

    @Override
    public FieldElement invert() {
        return with(value.modInverse(modulus));
    }

    /**
     * Tonelli-Shanks; the direct power when q = 3 mod 4.
     */
    @Override
    public FieldElement sqrt() {
        // 0 and 1 are their own square roots, so they return unchanged.
        if (value.signum() == 0 || value.equals(BigInteger.ONE)) {
            return this;
        }
        BigInteger q = modulus;
        BigInteger qMinusOne = q.subtract(BigInteger.ONE);
        // Euler's criterion: a^((q-1)/2) is 1 only for a quadratic residue, so any other result
        // means there is no root and null is returned.
        if (!value.modPow(qMinusOne.shiftRight(1), q).equals(BigInteger.ONE)) {
            return null;
        }
        // Bit 1 set on an odd prime means q = 3 mod 4, and then a^((q+1)/4) is a root. For q = 7
        // and a = 2 this gives 2^2 = 4, and 4*4 = 16 = 2.
        if (q.testBit(1)) {
            return with(value.modPow(q.shiftRight(2).add(BigInteger.ONE), q));
        }
        // Writes q - 1 as t * 2^s with t odd.
        int s = qMinusOne.getLowestSetBit();
        BigInteger t = qMinusOne.shiftRight(s);
        BigInteger z = BigInteger.valueOf(2);
        // Searches upward from 2 for a non-residue z; c = z^t then generates the 2-power part of
        // the group.
        while (z.modPow(qMinusOne.shiftRight(1), q).equals(BigInteger.ONE)) {
            z = z.add(BigInteger.ONE);
        }
        BigInteger c = z.modPow(t, q);
        BigInteger r = value.modPow(t.add(BigInteger.ONE).shiftRight(1), q);
        BigInteger u = value.modPow(t, q);
        // Keeps r^2 = a * u. Each pass finds the least i with u^(2^i) = 1, then multiplies r by
        // c^(2^(s-i-1)), which lowers u's order until u reaches 1.
        while (!u.equals(BigInteger.ONE)) {
            int i = 0;
            for (BigInteger w = u; !w.equals(BigInteger.ONE); w = w.multiply(w).mod(q)) {
                i++;
            }
            BigInteger b = c.modPow(BigInteger.ONE.shiftLeft(s - i - 1), q);
            r = r.multiply(b).mod(q);
            c = b.multiply(b).mod(q);
            u = u.multiply(c).mod(q);
            s = i;
        }
        return with(r);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PrimeFieldElement && modulus.equals(((PrimeFieldElement) other).modulus)
                && value.equals(((PrimeFieldElement) other).value);
    }

    @Override
    public int hashCode() {
        return modulus.hashCode() ^ value.hashCode();
    }
}
