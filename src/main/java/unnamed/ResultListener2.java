/*
 * Callers write data to getOutputStream and then read the hash with getDigest; getAlgorithm gives
 * the algorithm's numeric identifier.
 */
package unnamed;

import java.io.OutputStream;

/** An OpenPGP digest calculator: bytes written to its stream are hashed by its algorithm. */
public interface ResultListener2 {
    int getAlgorithm();

    OutputStream getOutputStream();

    byte[] getDigest();
}
