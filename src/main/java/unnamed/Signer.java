/*
 * Call init first to choose signing or verifying. Then feed the message through updateByte or
 * update, and finish with getSignature or verifySignature.
 */
package unnamed;

/** A streaming signer: the message is fed by update, then signed or verified. */
public interface Signer {
    void init(boolean forSigning, CipherParameters param);

    void updateByte(byte b);

    void update(byte[] in, int off, int len);

    byte[] getSignature();

    boolean verifySignature(byte[] signature);
}
