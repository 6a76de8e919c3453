/*
 * Wraps GF(2^283) values as five-word arrays and delegates every operation to the library's
 * SecT283Field routines. Each routine writes into a fresh five-word array, so arithmetic never
 * modifies an existing element. Values enter through the BigInteger constructor, which checks the
 * range, or through the array constructor used for results. Operands must be BigFieldElement too,
 * because they are cast before use.
 */
package unnamed;

import java.math.BigInteger;
import java.util.Arrays;

import org.bouncycastle.math.ec.custom.sec.SecT283Field;
import org.bouncycastle.math.raw.Nat320;

/**
 * An element of GF(2^283) modulo x^283 + x^12 + x^7 + x^5 + 1, in five 64-bit words.
 */
public final class BigFieldElement extends FieldElement {
    /**
     * Five 64-bit words hold 320 bits, enough for the 283-bit values.
     */
    public final long[] words;

    public BigFieldElement(BigInteger x) {
        // Negative values and values over 283 bits cannot be field elements and are refused.
        if (x == null || x.signum() < 0 || x.bitLength() > 283) {
            throw new IllegalArgumentException("x value invalid for SecT283FieldElement");
        }
        this.words = SecT283Field.fromBigInteger(x);
    }

    /**
     * The array is kept as passed, not copied.
     */
    public BigFieldElement(long[] words) {
        this.words = words;
    }

    @Override
    public BigInteger toBigInteger() {
        return Nat320.toBigInteger64(words);
    }

    @Override
    public int getFieldSize() {
        return 283;
    }

    @Override
    public boolean isZero() {
        return Nat320.isZero64(words);
    }

    @Override
    public boolean isOne() {
        return Nat320.isOne64(words);
    }

    @Override
    public FieldElement add(FieldElement b) {
        long[] z = new long[5];
        SecT283Field.add(words, ((BigFieldElement) b).words, z);
        return new BigFieldElement(z);
    }

    @Override
    public FieldElement addOne() {
        long[] z = new long[5];
        SecT283Field.addOne(words, z);
        return new BigFieldElement(z);
    }

    /**
     * In characteristic 2 addition is XOR, so subtracting equals adding and every element is its
     * own negative.
     */
    @Override
    public FieldElement subtract(FieldElement b) {
        return add(b);
    }

    @Override
    public FieldElement multiply(FieldElement b) {
        long[] z = new long[5];
        SecT283Field.multiply(words, ((BigFieldElement) b).words, z);
        return new BigFieldElement(z);
    }

    @Override
    public FieldElement divide(FieldElement b) {
        return multiply(b.invert());
    }

    @Override
    public FieldElement negate() {
        return this;
    }

    @Override
    public FieldElement square() {
        long[] z = new long[5];
        SecT283Field.square(words, z);
        return new BigFieldElement(z);
    }

    @Override
    public FieldElement invert() {
        long[] z = new long[5];
        SecT283Field.invert(words, z);
        return new BigFieldElement(z);
    }

    @Override
    public FieldElement sqrt() {
        long[] z = new long[5];
        SecT283Field.sqrt(words, z);
        return new BigFieldElement(z);
    }

    /**
     * Equality compares the word arrays element by element, not the array references.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof BigFieldElement && Arrays.equals(words, ((BigFieldElement) other).words);
    }

    @Override
    public int hashCode() {
        return 2830087 ^ Arrays.hashCode(words);
    }
}
