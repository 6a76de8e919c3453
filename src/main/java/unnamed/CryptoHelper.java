/*
 * Static factories that turn OpenPGP algorithm numbers into working primitives. Digests come from
 * the platform's MessageDigest and are adapted to the MacAlgorithm update and doFinal calls. Block
 * ciphers come from CipherFactory, with its errors rewrapped as the checked CryptoException.
 * Asymmetric ciphers and key wrappers are built directly.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Creates the primitives the OpenPGP code asks for by their OpenPGP algorithm numbers. */
public final class CryptoHelper {
    /** Marker that a condition check failed. */
    public static final ConditionMarker conditionFalse = new ConditionMarker();

    private CryptoHelper() {
    }

    /**
     * A digest for an OpenPGP hash algorithm number (1 MD5, 2 SHA-1, 3 RIPEMD-160, 8 SHA-256,
     * 9 SHA-384, 10 SHA-512, 11 SHA-224); any other number is refused.
     */
    public static MacAlgorithm createDigest(int algorithm) {
        String name;
        switch (algorithm) {
            case 1:
                name = "MD5";
                break;
            case 2:
                name = "SHA-1";
                break;
            case 3:
                name = "RIPEMD160";
                break;
            case 8:
                name = "SHA-256";
                break;
            case 9:
                name = "SHA-384";
                break;
            case 10:
                name = "SHA-512";
                break;
            case 11:
                name = "SHA-224";
                break;
            default:
                throw new IllegalArgumentException("unknown hash algorithm: " + algorithm);
        }
        final MessageDigest digest;
        try {
            digest = MessageDigest.getInstance(name);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException("hash algorithm not available: " + name, e);
        }
        // The adapter captures its own MessageDigest, so each created instance has separate state.
        return new MacAlgorithm() {
            @Override
            public void update(byte[] in, int off, int len) {
                digest.update(in, off, len);
            }

            @Override
            public int doFinal(int outOff, byte[] out) {
                // digest() also resets the MessageDigest, so the adapter can take new input after
                // doFinal. out must have getMacSize bytes free from outOff.
                byte[] result = digest.digest();
                System.arraycopy(result, 0, out, outOff, result.length);
                return result.length;
            }

            @Override
            public int getMacSize() {
                return digest.getDigestLength();
            }
        };
    }

    /** The block engine for an OpenPGP symmetric algorithm number. */
    public static BlockCipherEngine createBlockCipher(int algorithm) throws CryptoException {
        try {
            return CipherFactory.create(algorithm);
        } catch (KeyMaterialException e) {
            // Rewraps KeyMaterialException as CryptoException, keeping its message and the
            // original as cause.
            throw new CryptoException(e.getMessage(), e);
        }
    }

    /** The PKCS #1 v1.5 cipher for an OpenPGP public-key algorithm number (1, 2 RSA; 16, 20 ElGamal). */
    public static AsymmetricCipherWrapper createAsymmetricCipher(int algorithm) {
        // The algorithm number is passed through here without a check.
        return new AsymmetricCipherWrapper(algorithm);
    }

    /** The key wrapper for an OpenPGP symmetric algorithm number; only AES (7, 8, 9) is known. */
    public static KeyWrapper createKeyWrapper(byte algorithm) {
        // For example, 7 passes and 6 fails. The number is only checked, not passed on, so one
        // KeyWrapper serves all three AES key sizes.
        if (algorithm < 7 || algorithm > 9) {
            throw new IllegalArgumentException("unknown wrap algorithm: " + algorithm);
        }
        return new KeyWrapper();
    }
}
