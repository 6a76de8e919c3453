/*
 * Pairs a public key packet with its secret parameters; both references are fixed at construction.
 */
package unnamed;

/** An OpenPGP private key: the public key packet it belongs to and the secret key parameters. */
public class PgpPrivateKey {
    /**
     * The public half this secret key belongs to.
     */
    public final PgpPublicKeyPacket publicKeyPacket;
    /** RsaPrivateKey, ElGamalPrivateKey, EcPrivateScalarParams or X25519PrivateKey. */
    public final FlaggedKey keyParameters;

    public PgpPrivateKey(PgpPublicKeyPacket publicKeyPacket, FlaggedKey keyParameters) {
        this.publicKeyPacket = publicKeyPacket;
        this.keyParameters = keyParameters;
    }
}
