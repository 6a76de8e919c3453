/*
 * Extends MacAlgorithm with a finishing call that writes outLen bytes into out starting at outOff.
 */
package unnamed;

/** A digest whose output length is chosen by the caller. */
public interface XofDigest extends MacAlgorithm {
    int doFinal(int outOff, int outLen, byte[] out);
}
