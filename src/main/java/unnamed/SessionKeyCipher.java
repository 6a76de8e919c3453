/*
 * Derives a key-encryption key by feeding a fixed counter, the shared secret and the user keying
 * material through digestCalculator. The resulting hash is then cut to the length that
 * keyAlgorithm calls for.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/** The key-encryption key of OpenPGP ECDH (RFC 6637 section 7): one round of the hash KDF. */
public class SessionKeyCipher {
    private final ResultListener2 digestCalculator;
    private final int keyAlgorithm;

    public SessionKeyCipher(ResultListener2 digestCalculator, int keyAlgorithm) {
        this.digestCalculator = digestCalculator;
        this.keyAlgorithm = keyAlgorithm;
    }

    /** Hash(00 00 00 01 || secret || userKeyingMaterial), cut to the key size of the AES variant. */
    public byte[] deriveKey(byte[] secret, byte[] userKeyingMaterial) throws IOException {
        int keyLength;
        // Ids 7, 8 and 9 select 16, 24 and 32 bytes. Any other id fails before anything is hashed.
        switch (keyAlgorithm) {
            case 7:
                keyLength = 16;
                break;
            case 8:
                keyLength = 24;
                break;
            case 9:
                keyLength = 32;
                break;
            default:
                throw new IOException("unknown symmetric algorithm ID: " + keyAlgorithm);
        }
        OutputStream out = digestCalculator.getOutputStream();
        // The big-endian counter 1 goes first, then the secret, then the keying material; changing
        // this order changes the key.
        out.write(new byte[]{0, 0, 0, 1});
        out.write(secret);
        out.write(userKeyingMaterial);
        byte[] hash = digestCalculator.getDigest();
        // A 32-byte hash serves all three sizes, while a 20-byte hash fails for 24 and 32. With id
        // 8 and a 32-byte hash, the key is the first 24 bytes.
        if (hash.length < keyLength) {
            throw new IOException("hash too short for key");
        }
        byte[] key = new byte[keyLength];
        System.arraycopy(hash, 0, key, 0, keyLength);
        return key;
    }
}
