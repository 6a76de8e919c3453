/*
 * Write contract: callers write byteCount bytes from a Buffer2, flush them, then close.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;

public interface BufferSink extends Closeable, Flushable {
    Timeout timeout();
    @Override
    void close();
    @Override
    void flush();
    void write2(Buffer2 source, long byteCount);
}
