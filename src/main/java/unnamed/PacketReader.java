/*
 * Wraps an InputStream so callers need no catch blocks: single reads, array reads and readFully
 * rethrow any IOException unchanged through sneakyThrow, while available still declares it.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the bytes of OpenPGP packets; read errors leave as unchecked-declared IOExceptions.
 */
public class PacketReader extends InputStream {
    public final InputStream stream;

    public PacketReader(InputStream stream) {
        this.stream = stream;
    }

    @Override
    public int read() {
        try {
            return stream.read();
        } catch (IOException e) {
            // sneakyThrow never returns; the throw keyword is there only because the compiler
            // needs a return or a throw here.
            throw sneakyThrow(e);
        }
    }

    @Override
    public int read(byte[] buf, int off, int len) {
        try {
            return stream.read(buf, off, len);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Reads exactly len bytes; throws EOFException when the stream ends first.
     */
    public final void readFully(byte[] buf, int off, int len) {
        // A read may return fewer bytes than asked, so off and len advance by n until len reaches
        // zero; a len of zero reads nothing.
        while (len > 0) {
            int n = read(buf, off, len);
            if (n < 0) {
                throw sneakyThrow(new EOFException());
            }
            off += n;
            len -= n;
        }
    }

    @Override
    public int available() throws IOException {
        return stream.available();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
