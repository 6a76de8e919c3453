/*
 * Supplies a static helper that always throws ArithmeticException reporting index overflow.
 */
package unnamed;

public abstract class IndexOverflowBase extends AbstractBase {
    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
