/*
 * Pairs key parameters with a SecureRandom as one CipherParameters value; both are fixed at
 * construction.
 */
package unnamed;

import java.security.SecureRandom;

/** Key parameters together with the random source a signer should use. */
public class ParametersWithRandom implements CipherParameters {
    public final CipherParameters parameters;
    public final SecureRandom random;

    public ParametersWithRandom(CipherParameters parameters, SecureRandom random) {
        this.parameters = parameters;
        this.random = random;
    }
}
