/*
 * Wraps a Quantity with a Weights table, passing the value through unchanged while scaling the
 * size by the table's last weight. Equality and hashing cover both parts.
 */
package unnamed;

import java.math.BigInteger;

public final class IndexedNumber implements Quantity {

    public final Quantity inner;

    public final Weights weights;

    public IndexedNumber(Quantity quantity, Weights weights) {
        this.inner = quantity;
        this.weights = weights;
    }

    @Override
    public int getSize() {
        // The size is the inner size times the final entry of weights.values: for example, 4 and
        // {2, 3} give 12. An empty array fails on the index.
        return inner.getSize() * weights.values[weights.values.length - 1];
    }

    @Override
    public BigInteger getValue() {
        return inner.getValue();
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof IndexedNumber) {
                IndexedNumber iv = (IndexedNumber) other;
                return this.inner.equals(iv.inner) && this.weights.equals(iv.weights);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int innerHash = this.inner.hashCode();
        // Rotating the weights hash by 16 bits moves its low half high, so 0x0000ABCD becomes
        // 0xABCD0000 before the XOR.
        int weightsHash = Integer.rotateLeft(ArrayCopier.contentHash(this.weights.values), 16);
        return innerHash ^ weightsHash;
    }
}
