/*
 * kind decides what other is and is checked on every call. Kind 0 copies each write and flush to
 * both streams; kind 1 passes them only to out. Casting other to the type its kind expects fails
 * if the two do not match.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Kind 0 copies every write to two streams (first, then second). Kind 1 writes to one stream and
 * closes its generator, not the stream, on close.
 */
public class EncryptionOutputStream extends OutputStream {
    private final OutputStream out;
    private final Object other;
    private final int kind;

    /** other: the second OutputStream for kind 0, the StreamGenerator for kind 1. */
    public EncryptionOutputStream(OutputStream out, Object other, int kind) {
        this.out = out;
        this.other = other;
        this.kind = kind;
    }

    @Override
    public void write(int b) throws IOException {
        out.write(b);
        if (kind == 0) {
            ((OutputStream) other).write(b);
        }
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len);
        if (kind == 0) {
            ((OutputStream) other).write(b, off, len);
        }
    }

    @Override
    public void flush() throws IOException {
        out.flush();
        if (kind == 0) {
            ((OutputStream) other).flush();
        }
    }

    @Override
    public void close() throws IOException {
        // In kind 1, out itself is not closed here; only the generator is.
        if (kind == 0) {
            out.close();
            ((OutputStream) other).close();
        } else {
            ((StreamGenerator) other).close();
        }
    }
}
