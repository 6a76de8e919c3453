/*
 * Holds the seed and counter in final fields; the seed is passed through ArrayCopier.copy on the
 * way in.
 */
package unnamed;

/**
 * The seed and counter a set of Diffie-Hellman domain parameters was generated from.
 */
public final class ValidationParams {
    public final byte[] seed;
    public final int counter;

    public ValidationParams(byte[] seed, int counter) {
        this.seed = ArrayCopier.copy(seed);
        this.counter = counter;
    }
}
