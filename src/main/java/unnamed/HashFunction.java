/*
 * A digest fed byte by byte or by slices; doFinal also resets it for reuse.
 */
package unnamed;

/** A message digest fed in pieces and finished into a caller's buffer. */
public interface HashFunction {
    int getDigestSize();

    void update(byte in);

    void update(byte[] in, int off, int len);

    /** Writes the hash into out from outOff, resets, and returns the number of bytes written. */
    int doFinal(int outOff, byte[] out);

    void reset();
}
