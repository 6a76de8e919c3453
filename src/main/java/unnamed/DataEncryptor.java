/*
 * The caller wraps its own output stream, writes plaintext through the result, and can then read
 * the integrity digest and the block size.
 */
package unnamed;

import java.io.OutputStream;

/**
 * Encrypts whatever is written to the stream it wraps.
 */
public interface DataEncryptor {
    OutputStream getOutputStream(OutputStream out);

    /** The integrity (modification detection) digest, or null when the data is not protected. */
    ResultListener2 getResultListener();

    int getBlockSize();
}
