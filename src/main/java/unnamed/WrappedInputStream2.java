/*
 * Exposes a PacketReader as an InputStream: single-byte reads go to the reader, while available
 * asks the reader's underlying stream. wrapper must be set before either method is called.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class WrappedInputStream2 extends InputStream {
    public PacketReader wrapper;

    @Override
    public final int read() {
        return wrapper.read();
    }

    @Override
    public final int available() throws IOException {
        return wrapper.stream.available();
    }
}
