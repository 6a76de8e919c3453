/*
 * Adapts an okio buffered source to this program's BufferedSource. Most methods forward a single
 * call and convert between okio's ByteString and Options and the local ByteChunk and
 * SelectOptions. Any IOException is rethrown unchanged through sneakyThrow, even where the
 * interface declares none. Callers must therefore expect IOException at run time from methods
 * whose signatures do not show it.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * A {@link BufferedSource} reading from an okio source, such as a response body's.
 */
public final class RealBufferedSource implements BufferedSource {
    public final okio.BufferedSource source;

    public RealBufferedSource(okio.BufferedSource source) {
        this.source = source;
    }

    @Override
    public long read(Buffer2 sink, long byteCount) {
        try {
            // request(1) either buffers at least one byte or reports that the source is exhausted,
            // which maps to -1.
            if (!source.request(1)) {
                return -1L;
            }
            // Copies at most what is already buffered, so a call does not wait for more data; e.g.
            // asking for 8192 bytes with 100 buffered moves 100.
            int count = (int) Math.min(byteCount, source.getBuffer().size());
            sink.write(source.readByteArray(count), 0, count);
            return count;
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public int read(ByteBuffer dst) throws IOException {
        return source.read(dst);
    }

    @Override
    public boolean isOpen() {
        return source.isOpen();
    }

    @Override
    public void close() {
        try {
            source.close();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public byte readByte() {
        try {
            return source.readByte();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void require(long byteCount) {
        try {
            source.require(byteCount);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /** The bytes read ahead and not yet consumed. */
    @Override
    public long bytesRemaining() {
        // Counts only okio's buffer, not the bytes still in the underlying stream.
        return source.getBuffer().size();
    }

    @Override
    public String readUtf8(long byteCount) throws EOFException {
        try {
            return source.readUtf8(byteCount);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public long indexOfByteString(ByteChunk byteString) {
        try {
            // Searches for the chunk's bytes, reading further as needed, and returns -1 when they
            // are absent.
            return source.indexOf(okio.ByteString.of(byteString.data));
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public String readString(Charset charset) {
        try {
            return source.readString(charset);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public String readUtf8Line() throws EOFException {
        try {
            return source.readUtf8Line();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public int select(SelectOptions options) {
        // Each option is copied into an okio ByteString so okio can match it; the result is the
        // index in option order, or -1 when nothing matches.
        okio.ByteString[] strings = new okio.ByteString[options.options.length];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = okio.ByteString.of(options.options[i].data);
        }
        try {
            return source.select(okio.Options.of(strings));
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public ByteChunk readByteString(long byteCount) {
        try {
            // Throws EOFException, rethrown as is, when fewer than byteCount bytes remain.
            return new ByteChunk(source.readByteArray(byteCount));
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public short readShort() {
        try {
            return source.readShort();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public int readInt() {
        try {
            return source.readInt();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void skip(long byteCount) {
        try {
            source.skip(byteCount);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    // Lets an IOException leave a method that does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original exception leaves unwrapped. No value
        // is ever returned, which lets callers write throw sneakyThrow(e) to satisfy the compiler.
        throw (T) thrown;
    }
}
