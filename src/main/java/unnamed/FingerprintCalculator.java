/*
 * Turns a public key packet into its fingerprint bytes.
 */
package unnamed;

/** Computes an OpenPGP key fingerprint. */
public interface FingerprintCalculator {
    byte[] calculateFingerprint(PgpPublicKeyPacket keyPacket);
}
