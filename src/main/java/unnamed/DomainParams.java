/*
 * Holds a discrete-log domain as three immutable BigIntegers with no checks. ElGamal keys take it
 * as their parameters and read prime, generator and order from it.
 */
package unnamed;

import java.math.BigInteger;

/**
 * Diffie-Hellman domain: prime p, generator g and the order q of the subgroup g generates.
 */
public final class DomainParams implements CipherParameters {
    public final BigInteger prime;
    public final BigInteger generator;
    public final BigInteger order;

    public DomainParams(BigInteger prime, BigInteger generator, BigInteger order) {
        this.prime = prime;
        this.generator = generator;
        this.order = order;
    }
}
