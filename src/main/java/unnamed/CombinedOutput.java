/*
 * An OutputStream that duplicates every write, and the close, into two streams.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/** Writes every byte to both of its streams, first then second. */
public class CombinedOutput extends OutputStream {
    private final OutputStream first;
    private final OutputStream second;

    public CombinedOutput(OutputStream first, OutputStream second, int kind) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void write(int b) throws IOException {
        first.write(b);
        second.write(b);
    }

    /**
     * Overridden so a byte range reaches each stream in one call, not through OutputStream's
     * default byte-by-byte loop.
     */
    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        first.write(b, off, len);
        second.write(b, off, len);
    }

    @Override
    public void close() throws IOException {
        first.close();
        second.close();
    }
}
