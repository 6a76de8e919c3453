/*
 * Declares a readable byte source that is also an NIO channel, adding reads of bytes, shorts,
 * ints, UTF-8 text, lines, charset strings and byte chunks, plus methods to require, search,
 * select and skip bytes.
 */
package unnamed;

import java.io.EOFException;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource extends Source, ReadableByteChannel {
    byte readByte();

    void require(long byteCount);

    long bytesRemaining();

    String readUtf8(long byteCount) throws EOFException;

    long indexOfByteString(ByteChunk byteString);

    String readString(Charset charset);

    String readUtf8Line() throws EOFException;

    int select(SelectOptions options);

    ByteChunk readByteString(long byteCount);

    short readShort();

    int readInt();

    void skip(long byteCount);
}
