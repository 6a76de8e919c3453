/*
 * Buffered output over an OutputStream; the three constructors pass their arguments unchanged to
 * BaseBufferedOutput. close does nothing but flushBuffer, and the wrapped stream is not closed
 * here.
 */
package unnamed;

import java.io.OutputStream;

public final class BufferedOutput extends BaseBufferedOutput {
    public BufferedOutput(OutputStream outputStream, int i, long j) {
        super(outputStream, i, j);
    }

    public BufferedOutput(OutputStream outputStream, int i, byte[] bArr) {
        super(outputStream, i, bArr);
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        flushBuffer();
    }

    public BufferedOutput(OutputStream outputStream, int i, long j, int i2) {
        super(outputStream, i, j, i2);
    }
}
