/*
 * Abstraction over JCA engine lookups, so digests, ciphers, signatures, key factories and
 * algorithm parameters come from one place and an implementation can choose the provider. Each
 * method declares JCA's checked lookup exceptions.
 */
package unnamed;

import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

/** Looks up JCA engines by name; an implementation may pin them to one provider. */
public interface CryptoProvider {
    MessageDigest getMessageDigest(String algorithm) throws NoSuchAlgorithmException;

    /**
     * Takes no algorithm name, so which parameters it returns is up to the implementation.
     */
    AlgorithmParameters getAlgorithmParameters() throws NoSuchAlgorithmException;

    Cipher getCipher(String transformation) throws NoSuchAlgorithmException, NoSuchPaddingException;

    Signature getSignature(String algorithm) throws NoSuchAlgorithmException;

    KeyFactory getKeyFactory(String algorithm) throws NoSuchAlgorithmException;
}
