/*
 * Callers feed data through update any number of times, then call sign.
 */
package unnamed;

/** A signer fed in pieces, then asked for the signature. */
public interface KeyAlgorithm {
    void update(byte[] in, int off, int len);

    byte[] sign() throws SigningException;
}
