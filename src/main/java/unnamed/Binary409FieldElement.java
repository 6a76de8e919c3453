/*
 * Represents GF(2^409) values as seven-word arrays and hands all arithmetic to the library's
 * SecT409Field routines. Every operation allocates a new seven-word result and leaves its operands
 * untouched. The BigInteger constructor checks the range, while the array constructor wraps
 * results directly. Arguments to add, multiply and divide are cast to Binary409FieldElement, so an
 * element of another field causes a ClassCastException.
 */
package unnamed;

import java.math.BigInteger;
import java.util.Arrays;

import org.bouncycastle.math.ec.custom.sec.SecT409Field;
import org.bouncycastle.math.raw.Nat448;

/**
 * An element of GF(2^409) modulo x^409 + x^87 + 1, in seven 64-bit words.
 */
public final class Binary409FieldElement extends FieldElement {
    /**
     * Seven 64-bit words give 448 bits, covering the 409-bit values.
     */
    public final long[] words;

    public Binary409FieldElement(BigInteger x) {
        // Rejects null, negative and wider-than-409-bit inputs before conversion.
        if (x == null || x.signum() < 0 || x.bitLength() > 409) {
            throw new IllegalArgumentException("x value invalid for SecT409FieldElement");
        }
        this.words = SecT409Field.fromBigInteger(x);
    }

    /**
     * Keeps the given array itself, so later changes to it alter this element.
     */
    public Binary409FieldElement(long[] words) {
        this.words = words;
    }

    @Override
    public BigInteger toBigInteger() {
        return Nat448.toBigInteger64(words);
    }

    @Override
    public int getFieldSize() {
        return 409;
    }

    @Override
    public boolean isZero() {
        return Nat448.isZero64(words);
    }

    @Override
    public boolean isOne() {
        return Nat448.isOne64(words);
    }

    @Override
    public FieldElement add(FieldElement b) {
        long[] z = new long[7];
        SecT409Field.add(words, ((Binary409FieldElement) b).words, z);
        return new Binary409FieldElement(z);
    }

    @Override
    public FieldElement addOne() {
        long[] z = new long[7];
        SecT409Field.addOne(words, z);
        return new Binary409FieldElement(z);
    }

    /**
     * The field has characteristic 2, where addition is XOR and undoes itself; hence subtract
     * calls add and negate returns this.
     */
    @Override
    public FieldElement subtract(FieldElement b) {
        return add(b);
    }

    @Override
    public FieldElement multiply(FieldElement b) {
        long[] z = new long[7];
        SecT409Field.multiply(words, ((Binary409FieldElement) b).words, z);
        return new Binary409FieldElement(z);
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
        long[] z = new long[7];
        SecT409Field.square(words, z);
        return new Binary409FieldElement(z);
    }

    @Override
    public FieldElement invert() {
        long[] z = new long[7];
        SecT409Field.invert(words, z);
        return new Binary409FieldElement(z);
    }

    @Override
    public FieldElement sqrt() {
        long[] z = new long[7];
        SecT409Field.sqrt(words, z);
        return new Binary409FieldElement(z);
    }

    /**
     * Two elements are equal when their word arrays hold the same values.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof Binary409FieldElement && Arrays.equals(words, ((Binary409FieldElement) other).words);
    }

    @Override
    public int hashCode() {
        return 4090087 ^ Arrays.hashCode(words);
    }
}
