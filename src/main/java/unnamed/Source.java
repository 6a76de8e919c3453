/*
 * Readers pull bytes into a Buffer2 until read returns -1, then close the source.
 */
package unnamed;

import java.io.Closeable;

/**
 * A stream of bytes read into a {@link Buffer2}.
 */
public interface Source extends Closeable {
    /**
     * Moves at most {@code byteCount} bytes into {@code sink}; returns how many, or -1 at the end.
     */
    long read(Buffer2 sink, long byteCount);

    /**
     * Redeclared without IOException, so callers of close need not catch it.
     */
    @Override
    void close();
}
