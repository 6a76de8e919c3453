/*
 * An OutputStream that passes every write to the signer when one is set, or else to the digest,
 * and keeps no bytes itself.
 */
package unnamed;

import java.io.OutputStream;

/** Feeds every byte written to it into a digest, or into a signer when made for one. */
public class CipherOutput extends OutputStream {
    public MacAlgorithm digest;
    public KeyAlgorithm signer;

    public CipherOutput(int kind) {
    }

    public CipherOutput(KeyAlgorithm signer) {
        this.signer = signer;
    }

    @Override
    public void write(int b) {
        // Single bytes go through the array write, so both kinds of write follow one routing rule.
        write(new byte[]{(byte) b}, 0, 1);
    }

    @Override
    public void write(byte[] b, int off, int len) {
        // A set signer takes priority; only one of the two targets ever receives the data.
        if (signer != null) {
            signer.update(b, off, len);
        } else {
            digest.update(b, off, len);
        }
    }
}
