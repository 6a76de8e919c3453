/*
 * Maps a digest OID to a MacAlgorithm. The two SHA-2 OIDs go to CryptoHelper.createDigest. The two
 * SHAKE OIDs get an adapter around BouncyCastle's SHAKEDigest with the matching bit length.
 */
package unnamed;

import org.bouncycastle.crypto.digests.SHAKEDigest;

/** The tree digests of the hash-based signature schemes, by NIST algorithm OID. */
public final class Digests {
    private Digests() {
    }

    /** SHA-256, SHA-512 (JCA), SHAKE128 or SHAKE256 (BouncyCastle); any other OID is refused. */
    public static MacAlgorithm create(ObjectIdentifier oid) {
        // Matched on the exact dotted string, so an id in any other form falls through to the
        // exception.
        switch (oid.id) {
            case "2.16.840.1.101.3.4.2.1":
                return CryptoHelper.createDigest(8);
            case "2.16.840.1.101.3.4.2.3":
                return CryptoHelper.createDigest(10);
            case "2.16.840.1.101.3.4.2.11":
                return shake(128);
            case "2.16.840.1.101.3.4.2.12":
                return shake(256);
            default:
                throw new IllegalArgumentException("unrecognized digest OID: " + oid);
        }
    }

    /**
     * Adapts SHAKEDigest to XofDigest. The interface takes the offset before the buffer, so each
     * call swaps the argument order on the way through.
     */
    private static XofDigest shake(int bitLength) {
        final SHAKEDigest shake = new SHAKEDigest(bitLength);
        return new XofDigest() {
            @Override
            public void update(byte[] in, int off, int len) {
                shake.update(in, off, len);
            }

            @Override
            public int doFinal(int outOff, byte[] out) {
                // Fixed-size finish. It writes getDigestSize bytes, which SHAKEDigest gives as
                // bitLength/4, for example 32 bytes for SHAKE128.
                return shake.doFinal(out, outOff);
            }

            @Override
            public int getMacSize() {
                return shake.getDigestSize();
            }

            @Override
            public int doFinal(int outOff, int outLen, byte[] out) {
                // Variable-length finish that produces exactly outLen bytes of output.
                return shake.doFinal(out, outOff, outLen);
            }
        };
    }
}
