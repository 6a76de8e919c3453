/*
 * Adapts a JCA MessageDigest to the HashFunction calls: update feeds bytes, doFinal writes the
 * digest into the caller's array and returns its length, and reset clears state. Each instance
 * holds one MessageDigest, so one instance serves one thread at a time.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** A {@link HashFunction} backed by the platform's MessageDigest of the given name. */
public class JcaHashFunction implements HashFunction {
    private final MessageDigest digest;

    public JcaHashFunction(String algorithm) {
        try {
            digest = MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            // An unknown algorithm name fails construction with an unchecked exception instead of
            // a checked one.
            throw new IllegalStateException(algorithm + " not available", e);
        }
    }

    @Override
    public int getDigestSize() {
        return digest.getDigestLength();
    }

    @Override
    public void update(byte in) {
        digest.update(in);
    }

    @Override
    public void update(byte[] in, int off, int len) {
        digest.update(in, off, len);
    }

    @Override
    public int doFinal(int outOff, byte[] out) {
        // digest() also resets the MessageDigest, so the object can hash again without reset; out
        // needs result.length free bytes from outOff, or arraycopy throws
        // IndexOutOfBoundsException.
        byte[] result = digest.digest();
        System.arraycopy(result, 0, out, outOff, result.length);
        return result.length;
    }

    @Override
    public void reset() {
        digest.reset();
    }
}
