/*
 * Contract for a value given as a BigInteger together with an integer size.
 */
package unnamed;

import java.math.BigInteger;

public interface Quantity {
    public BigInteger getValue();
    public int getSize();
}
