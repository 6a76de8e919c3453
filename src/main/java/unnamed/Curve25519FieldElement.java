/*
 * Represents an element of a prime field as eight 32-bit limbs and implements the field operations
 * on it. Each operation returns a new element built on a freshly allocated 8-int array. add and
 * addOne bring their results back below the prime P themselves; subtraction, multiplication,
 * squaring and inversion are handed to BitUtil and FieldArithmetic. Operands are cast to this
 * class, so mixing element types fails with ClassCastException. The static prime is the BigInteger
 * form of the same P and is used for range checks, hashing and the field size.
 */
package unnamed;

import java.math.BigInteger;

public final class Curve25519FieldElement extends AbstractFieldElement
{
    /**
     * BigInteger form of the limb prime P, so validation and getFieldSize compare against the same
     * modulus the limb arithmetic uses.
     */
    public static final BigInteger prime = IntArrayFieldUtil.toBigInteger(BitUtil.P);

    /**
     * Eight 32-bit words, 256 bits in all; every operation here allocates its output at this
     * length.
     */
    public int[] limbs;

    public Curve25519FieldElement()
    {
    }

    public Curve25519FieldElement(BigInteger x)
    {
        // Accepts only 0 <= x < prime; null, negative values and values at or above the prime are
        // rejected before conversion.
        if (x == null || (x.signum() < 0 || x.compareTo(prime) >= 0))
        {
            CipherLogger.fail("x value invalid for Curve25519FieldElement");
            throw null;
        }

        this.limbs = IntArrayFieldUtil.fromBigInteger(x);
        while (IntArrayFieldUtil.gte(limbs, BitUtil.P))
        {
            IntArrayFieldUtil.subFrom(BitUtil.P, limbs);
        }
    }

    /**
     * Stores the given array itself rather than a copy, so the caller must not change it
     * afterwards; the arithmetic methods here pass freshly allocated arrays.
     */
    public Curve25519FieldElement(int[] limbs)
    {
        this.limbs = limbs;
    }

    @Override
    public FieldElement add(FieldElement b)
    {
        int[] z = new int[8];
        IntArrayFieldUtil.add(limbs, ((Curve25519FieldElement)b).limbs, z);
        // When both inputs are below P their sum is below 2P, so one subtraction of P brings it
        // back into range.
        if (IntArrayFieldUtil.gte(z, BitUtil.P))
        {
            BitUtil.subPFrom(z);
        }
        return new Curve25519FieldElement(z);
    }

    @Override
    public FieldElement subtract(FieldElement b)
    {
        int[] z = new int[8];
        BitUtil.subtract(limbs, ((Curve25519FieldElement)b).limbs, z);
        return new Curve25519FieldElement(z);
    }

    @Override
    public FieldElement multiply(FieldElement b)
    {
        int[] z = new int[8];
        BitUtil.multiply(this.limbs, ((Curve25519FieldElement)b).limbs, z);
        return new Curve25519FieldElement(z);
    }

    @Override
    public FieldElement addOne()
    {
        int[] z = new int[8];
        FileUtils.increment(limbs, z, 8);
        if (IntArrayFieldUtil.gte(z, BitUtil.P))
        {
            BitUtil.subPFrom(z);
        }
        return new Curve25519FieldElement(z);
    }

    @Override
    public FieldElement square()
    {
        int[] z = new int[8];
        BitUtil.square(this.limbs, z);
        return new Curve25519FieldElement(z);
    }

    @Override
    public FieldElement negate()
    {
        int[] z = new int[8];
        // Zero is handled on its own because P minus zero would give P itself, which is not a
        // reduced value; zero stays zero.
        if (!IntArrayFieldUtil.isZero(limbs))
        {
            IntArrayFieldUtil.sub(BitUtil.P, limbs, z);
        }
        else
        {
            IntArrayFieldUtil.zero(z);
        }
        return new Curve25519FieldElement(z);
    }

    @Override
    public FieldElement sqrt()
    {
        // Zero and one are their own square roots
        if (IntArrayFieldUtil.isZero(limbs) || IntArrayFieldUtil.isOne(limbs))
        {
            return this;
        }

        // The fixed sequence of squarings and multiplications raises the element to a fixed power,
        // leaving a candidate root in t1; its square goes to t2 for checking.
        int[] t1 = new int[8];
        BitUtil.square(limbs, t1);
        BitUtil.multiply(t1, limbs, t1);
        BitUtil.square(t1, t1);
        BitUtil.multiply(t1, limbs, t1);
        int[] t2 = new int[8];
        BitUtil.square(t1, t2);
        BitUtil.multiply(t2, limbs, t2);
        int[] t3 = new int[8];
        BitUtil.squareN(t2, t3, 3);
        BitUtil.multiply(t3, t1, t3);
        BitUtil.squareN(t3, t1, 4);
        BitUtil.multiply(t1, t2, t1);
        BitUtil.squareN(t1, t3, 4);
        BitUtil.multiply(t3, t2, t3);
        BitUtil.squareN(t3, t2, 15);
        BitUtil.multiply(t2, t3, t2);
        BitUtil.squareN(t2, t3, 30);
        BitUtil.multiply(t3, t2, t3);
        BitUtil.squareN(t3, t2, 60);
        BitUtil.multiply(t2, t3, t2);
        BitUtil.squareN(t2, t3, 11);
        BitUtil.multiply(t3, t1, t3);
        BitUtil.squareN(t3, t1, 120);
        BitUtil.multiply(t1, t2, t1);
        BitUtil.square(t1, t1);
        BitUtil.square(t1, t2);

        // The candidate counts only if squaring it gives back the original value.
        if (IntArrayFieldUtil.eq(limbs, t2))
        {
            return new Curve25519FieldElement(t1);
        }

        // Try the other candidate root
        BitUtil.multiply(t1, constantTable, t1);
        BitUtil.square(t1, t2);
        if (IntArrayFieldUtil.eq(limbs, t2))
        {
            return new Curve25519FieldElement(t1);
        }

        // No square root exists
        return null;
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this)
        {
            return true;
        }

        if (!(other instanceof Curve25519FieldElement))
        {
            return false;
        }

        Curve25519FieldElement o = (Curve25519FieldElement)other;
        return IntArrayFieldUtil.eq(limbs, o.limbs);
    }

    @Override
    public int hashCode()
    {
        // Equal elements have equal limbs, so combining the prime's hash with the limb hash stays
        // consistent with equals.
        return prime.hashCode() ^ DeviceUtil.arrayHash(8, limbs);
    }

    @Override
    public FieldElement invert()
    {
        int[] z = new int[8];
        FieldArithmetic.invert(BitUtil.P, limbs, z);
        return new Curve25519FieldElement(z);
    }

    @Override
    public FieldElement divide(FieldElement b)
    {
    	int[] z = new int[8];
    	// Division is multiplication by the inverse of b: z first holds 1/b and is then
    	// overwritten with the product.
    	FieldArithmetic.invert(BitUtil.P, ((Curve25519FieldElement)b).limbs, z);
        BitUtil.multiply(z, limbs, z);
        return new Curve25519FieldElement(z);
    }

    @Override
    public boolean isOne()
    {
        return IntArrayFieldUtil.isOne(limbs);
    }

    @Override
    public boolean isZero()
    {
        return IntArrayFieldUtil.isZero(limbs);
    }

    @Override
    public boolean isOdd()
    {
        // Parity comes from the lowest bit of the value alone.
        return IntArrayFieldUtil.getLowestBit(limbs) == 1;
    }

    @Override
    public BigInteger toBigInteger()
    {
        return IntArrayFieldUtil.toBigInteger(limbs);
    }

    @Override
    public int getFieldSize()
    {
        return prime.bitLength();
    }

    /**
     * Fixed 8-limb factor that sqrt multiplies into its first candidate to form the second
     * candidate when the first one fails.
     */
    public static final int[] constantTable = {1242472624, -991028441, -1389370248, 792926214, 1039914919, 726466713, 1338105611, 730014848};
}
