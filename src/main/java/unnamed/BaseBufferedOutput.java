/*
 * Frames OpenPGP packets on an underlying stream. A constructor or writePacket writes the header.
 * A body of known length then goes straight through, while a body of unknown length is collected
 * in partialBuffer and sent in power-of-two chunks. That body ends with a definite-length last
 * chunk from flushBuffer or close. Writing a new header first ends any open partial body, so
 * packets can follow one another on the same stream.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes OpenPGP packets: headers in the old or new format, and bodies of unknown length as
 * partial-length chunks. I/O errors leave as unchecked-declared IOExceptions.
 */
public class BaseBufferedOutput extends OutputStream {
    public final OutputStream out;
    /**
     * Non-null only while a body of unknown length is open; write and writeHeader check it to
     * decide whether bytes are buffered.
     */
    public byte[] partialBuffer;
    public int partialBufferLength;
    /**
     * partialBufferLength is 2 to this power, the size of every chunk but the last; partialOffset
     * counts the bytes buffered so far.
     */
    public int partialPower;
    public int partialOffset;

    public BaseBufferedOutput(OutputStream out) {
        this.out = out;
    }

    /**
     * Starts a new-format packet of the given body length.
     */
    public BaseBufferedOutput(OutputStream out, int tag, long length) {
        this(out, tag, length, 0);
    }

    /**
     * Starts a packet of the given body length; a nonzero oldFormat asks for the old header format.
     * Lengths over 32 bits are written in partial chunks.
     */
    public BaseBufferedOutput(OutputStream out, int tag, long length, int oldFormat) {
        this.out = out;
        // Neither the old format nor the 5-byte new-format length can hold more than 32 bits, so a
        // longer body goes out in 64 KiB partial chunks.
        if (length > 0xFFFFFFFFL) {
            writeHeader(tag, false, true, 0);
            startPartial(new byte[1 << 16]);
        } else {
            writeHeader(tag, oldFormat != 0, false, length);
        }
    }

    /**
     * Starts a new-format packet of unknown length, buffered through the given array in chunks of
     * the largest power of two that fits it.
     */
    public BaseBufferedOutput(OutputStream out, int tag, byte[] buffer) {
        this.out = out;
        writeHeader(tag, false, true, 0);
        startPartial(buffer);
    }

    private void startPartial(byte[] buffer) {
        partialBuffer = buffer;
        int length = buffer.length;
        // Takes the floor of log2 of the array length: a 100000-byte array gives power 16, so only
        // its first 65536 bytes are used.
        for (partialPower = 0; length != 1; partialPower++) {
            length >>>= 1;
        }
        if (partialPower > 30) {
            throw new IllegalArgumentException("Buffer cannot be greater than 2^30 in length.");
        }
        partialBufferLength = 1 << partialPower;
        partialOffset = 0;
    }

    private void writeNewPacketLength(long length) {
        if (length < 192) {
            rawWrite((int) length);
        } else if (length <= 8383) {
            // One byte below 192, two bytes up to 8383, otherwise 0xFF and four bytes. For 1000:
            // 1000 - 192 = 808, written as 195 (192 + 3) and 40 (808 & 0xFF).
            length -= 192;
            rawWrite((int) ((length >> 8) & 0xff) + 192);
            rawWrite((int) length);
        } else {
            rawWrite(0xff);
            rawWrite((int) (length >> 24));
            rawWrite((int) (length >> 16));
            rawWrite((int) (length >> 8));
            rawWrite((int) length);
        }
    }

    private void writeHeader(int tag, boolean oldFormat, boolean partial, long length) {
        // A partial body that is still open is closed with its last chunk before the next header
        // goes out.
        if (partialBuffer != null) {
            partialFlush(true);
            partialBuffer = null;
        }
        if (oldFormat) {
            // The old format puts the tag in bits 2 to 5 and a length type in the low two bits: 0
            // means one length byte, 1 two, 2 four, and 3 an indeterminate length.
            int hdr = 0x80 | tag << 2;
            if (partial) {
                rawWrite(hdr | 0x03);
            } else if (length <= 0xff) {
                rawWrite(hdr);
                rawWrite((int) length);
            } else if (length <= 0xffff) {
                rawWrite(hdr | 0x01);
                rawWrite((int) (length >> 8));
                rawWrite((int) length);
            } else {
                rawWrite(hdr | 0x02);
                rawWrite((int) (length >> 24));
                rawWrite((int) (length >> 16));
                rawWrite((int) (length >> 8));
                rawWrite((int) length);
            }
        } else {
            // The new format carries the tag in the low six bits; a partial body gets no length
            // here because each chunk carries its own.
            rawWrite(0xC0 | tag);
            if (!partial) {
                writeNewPacketLength(length);
            }
        }
    }

    private void partialFlush(boolean isLast) {
        if (isLast) {
            // The last chunk must have a definite length, so it uses the normal length encoding
            // and may be any size, including zero.
            writeNewPacketLength(partialOffset);
            rawWrite(partialBuffer, 0, partialOffset);
        } else {
            // 0xE0 | power is the partial-length octet that announces 2^power bytes.
            rawWrite(0xE0 | partialPower);
            rawWrite(partialBuffer, 0, partialBufferLength);
        }
        partialOffset = 0;
    }

    private void rawWrite(int b) {
        try {
            out.write(b);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    private void rawWrite(byte[] bytes, int off, int len) {
        try {
            out.write(bytes, off, len);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void write(int b) {
        if (partialBuffer == null) {
            rawWrite(b);
            return;
        }
        // A full buffer is sent only when another byte arrives, so the data that ends the body
        // always goes into the final definite-length chunk.
        if (partialOffset == partialBufferLength) {
            partialFlush(false);
        }
        partialBuffer[partialOffset++] = (byte) b;
    }

    @Override
    public void write(byte[] bytes, int off, int len) {
        if (partialBuffer == null) {
            rawWrite(bytes, off, len);
            return;
        }
        while (len > 0) {
            if (partialOffset == partialBufferLength) {
                partialFlush(false);
            }
            // Copies as much as fits in the current chunk; full chunks are sent as the loop goes.
            int n = Math.min(len, partialBufferLength - partialOffset);
            System.arraycopy(bytes, off, partialBuffer, partialOffset, n);
            partialOffset += n;
            off += n;
            len -= n;
        }
    }

    /**
     * Writes a whole packet: its header, then the body.
     */
    public void writePacket(int tag, byte[] body, boolean oldFormat) {
        writeHeader(tag, oldFormat, false, body.length);
        // writeHeader has closed any partial body and cleared partialBuffer, so the body goes
        // straight to the stream.
        write(body, 0, body.length);
    }

    /**
     * Ends a packet of unknown length by writing what is buffered as its last chunk.
     */
    public void flushBuffer() {
        if (partialBuffer != null) {
            partialFlush(true);
            partialBuffer = null;
        }
    }

    @Override
    public void flush() {
        try {
            out.flush();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void close() {
        // The final chunk goes out before the underlying stream is flushed and closed.
        flushBuffer();
        flush();
        try {
            out.close();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
