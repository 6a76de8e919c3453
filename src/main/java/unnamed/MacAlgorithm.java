/*
 * Call update any number of times with slices in[off, off+len), then doFinal to collect the result
 * and start over.
 */
package unnamed;

/** A digest or MAC fed in pieces and finished into a caller's buffer. */
public interface MacAlgorithm {
    void update(byte[] in, int off, int len);

    /** Writes the result into out from outOff, resets, and returns the number of bytes written. */
    int doFinal(int outOff, byte[] out);

    int getMacSize();
}
