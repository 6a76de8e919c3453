/*
 * An output stream that feeds each written byte into the public digest field. The constructor
 * leaves digest null, so it must be assigned before the first write.
 */
package unnamed;

import java.io.OutputStream;
import java.security.MessageDigest;

/** Feeds every byte written to it into a JCA message digest. */
public class DigestOutput extends OutputStream {
    public MessageDigest digest;

    public DigestOutput(int kind) {
    }

    @Override
    public void write(int b) {
        // Only the low eight bits of the int are used, as OutputStream requires.
        digest.update((byte) b);
    }

    @Override
    public void write(byte[] b, int off, int len) {
        digest.update(b, off, len);
    }
}
