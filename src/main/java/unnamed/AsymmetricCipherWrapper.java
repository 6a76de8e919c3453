/*
 * Wraps a BouncyCastle RSA or ElGamal engine in PKCS #1 v1.5 padding, picked by OpenPGP algorithm
 * number at construction. init turns the caller's key into BouncyCastle parameters, and process
 * then runs one block, so init must come before process.
 */
package unnamed;

import org.bouncycastle.crypto.AsymmetricBlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.encodings.PKCS1Encoding;
import org.bouncycastle.crypto.engines.ElGamalEngine;
import org.bouncycastle.crypto.engines.RSABlindedEngine;
import org.bouncycastle.crypto.params.ElGamalParameters;
import org.bouncycastle.crypto.params.ElGamalPrivateKeyParameters;
import org.bouncycastle.crypto.params.RSAKeyParameters;

/** A PKCS #1 v1.5 RSA or ElGamal block cipher (BouncyCastle's engines) for OpenPGP session keys. */
public class AsymmetricCipherWrapper {
    private final AsymmetricBlockCipher engine;

    /** algorithm: OpenPGP number, 1 or 2 RSA, 16 or 20 ElGamal. */
    public AsymmetricCipherWrapper(int algorithm) {
        switch (algorithm) {
            case 1:
            case 2:
                // The blinded RSA engine randomises each private-key operation; PKCS1Encoding adds
                // padding on encryption and checks and strips it on decryption.
                engine = new PKCS1Encoding(new RSABlindedEngine());
                break;
            case 16:
            case 20:
                engine = new PKCS1Encoding(new ElGamalEngine());
                break;
            default:
                throw new IllegalArgumentException("unknown asymmetric algorithm: " + algorithm);
        }
    }

    /** key: an RsaPrivateKey or an ElGamalPrivateKey. */
    public void init(boolean forEncryption, FlaggedKey key) {
        CipherParameters params;
        // Any key that is not an RsaPrivateKey is taken as ElGamal, so a key of another type fails
        // the cast, as do ElGamal parameters that are not DomainParams.
        if (key instanceof RsaPrivateKey) {
            RsaPrivateKey rsa = (RsaPrivateKey) key;
            // The true flag marks these RSA parameters as private.
            params = new RSAKeyParameters(true, rsa.modulus, rsa.exponent);
        } else {
            ElGamalPrivateKey elGamal = (ElGamalPrivateKey) key;
            DomainParams domain = (DomainParams) elGamal.parameters;
            params = new ElGamalPrivateKeyParameters(elGamal.x, new ElGamalParameters(domain.prime, domain.generator));
        }
        engine.init(forEncryption, params);
    }

    public int getInputBlockSize() {
        return engine.getInputBlockSize();
    }

    /** Processes the first len bytes of in as one block. */
    public byte[] process(int len, byte[] in) throws SessionDecryptException {
        try {
            // Bad padding or a wrong key shows up as InvalidCipherTextException, which the caller
            // receives as a SessionDecryptException with the same message.
            return engine.processBlock(in, 0, len);
        } catch (InvalidCipherTextException e) {
            throw new SessionDecryptException(e.getMessage());
        }
    }
}
