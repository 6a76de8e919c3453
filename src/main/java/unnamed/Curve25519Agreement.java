/*
 * Computes an X25519 shared secret from the stored private key and a peer's public key.
 */
package unnamed;

import org.bouncycastle.math.ec.rfc7748.X25519;

/** X25519 Diffie-Hellman (RFC 7748). */
public class Curve25519Agreement {
    /**
     * Must be set before calculateAgreement is called.
     */
    public X25519PrivateKey privateKey;

    /** Writes the 32-byte shared secret to out; an all-zero result is refused. */
    public void calculateAgreement(Curve25519PublicKey publicKey, byte[] out) {
        // The library reports false for an all-zero output. out needs 32 bytes from offset 0.
        if (!X25519.calculateAgreement(privateKey.privateKey, 0, publicKey.data, 0, out, 0)) {
            throw new IllegalStateException("X25519 agreement failed");
        }
    }
}
