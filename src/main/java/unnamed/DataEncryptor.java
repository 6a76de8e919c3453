package unnamed;

import java.io.OutputStream;

/**
 * Encrypts whatever is written to the stream it wraps.
 */
public interface DataEncryptor {
    OutputStream getOutputStream(OutputStream out);
}
