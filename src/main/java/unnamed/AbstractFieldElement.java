/*
 * Tests parity by the lowest bit of the element's BigInteger value, so 6 is even and 7 is odd.
 */
package unnamed;

/**
 * An element of a prime field.
 */
public abstract class AbstractFieldElement extends FieldElement {
    /**
     * Whether the reduced value is odd; picks between the two square roots in point compression.
     */
    public boolean isOdd() {
        return toBigInteger().testBit(0);
    }
}
