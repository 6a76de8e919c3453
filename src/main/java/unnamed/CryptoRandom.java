/*
 * One SecureRandom, created when the class loads and handed to every caller instead of new
 * instances.
 */
package unnamed;

import java.security.SecureRandom;

/** The shared random source for key and nonce generation. */
public final class CryptoRandom {
    private static final SecureRandom RANDOM = new SecureRandom();

    private CryptoRandom() {
    }

    public static SecureRandom getSecureRandom() {
        return RANDOM;
    }
}
