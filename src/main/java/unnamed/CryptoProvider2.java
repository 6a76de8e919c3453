/*
 * Supplies a SecureRandom and an algorithm number, and turns raw key bytes into a DataEncryptor;
 * that step may fail with CryptoException.
 */
package unnamed;

import java.security.SecureRandom;

public interface CryptoProvider2 {
    SecureRandom getSecureRandom();

    DataEncryptor build(byte[] keyBytes) throws CryptoException;

    int getAlgorithm();
}
