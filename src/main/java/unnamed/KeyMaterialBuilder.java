/*
 * Builds the parameter bytes for an ECDH key derivation from a recipient's public key packet,
 * writing each field in a fixed order into one buffer. The fingerprint calculator supplies the
 * last field, so its output length sets the total size.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** The KDF parameter block of OpenPGP ECDH (RFC 6637 section 8). */
public final class KeyMaterialBuilder {
    private static final byte[] ANONYMOUS_SENDER = {
            0x41, 0x6E, 0x6F, 0x6E, 0x79, 0x6D, 0x6F, 0x75, 0x73, 0x20,
            0x53, 0x65, 0x6E, 0x64, 0x65, 0x72, 0x20, 0x20, 0x20, 0x20};

    private KeyMaterialBuilder() {
    }

    /**
     * Curve OID (length and contents), algorithm, KDF parameters (03 01 hash cipher), the 20
     * bytes "Anonymous Sender    " and the recipient key's fingerprint.
     */
    public static byte[] build(PgpPublicKeyPacket publicKey, FingerprintCalculator fingerprintCalculator) throws IOException {
        // Only this type of key material is accepted; any other type throws ClassCastException.
        SymmetricKeyPacket key = (SymmetricKeyPacket) publicKey.keyMaterial;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] oid = key.oid.getContents();
        // write(int) keeps only the low 8 bits, so the OID length must fit in one byte.
        out.write(oid.length);
        out.write(oid);
        out.write(publicKey.algorithm);
        // The 3 counts the three bytes that follow: the 1, the hash id and the cipher id.
        out.write(3);
        out.write(1);
        out.write(key.hashAlgorithm);
        out.write(key.symmetricAlgorithm);
        out.write(ANONYMOUS_SENDER);
        out.write(fingerprintCalculator.calculateFingerprint(publicKey));
        return out.toByteArray();
    }
}
