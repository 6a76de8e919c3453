/*
 * Writes protobuf wire data to an OutputStream. The static compute methods return exactly the
 * number of bytes the matching write method emits (tag, then length or value), so sizes can be
 * known before anything is written. startOffset and endOffset are not touched by any method here.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Protobuf wire-format writer, with the static size computations the messages use. The offset
 * fields are read by {@link ClockSaveCallback} in its upload-request role.
 */
public final class CodedOutput {
    private final OutputStream out;
    public int startOffset;
    public int endOffset;

    public CodedOutput(OutputStream out) {
        this.out = out;
    }

    public static int computeTagSize(int field) {
        // The wire type takes only the low three bits, so leaving it out does not change the
        // varint length.
        return computeRawVarint32Size(field << 3);
    }

    public static int computeRawVarint32Size(int value) {
        // Each mask tests for any bit above the first 7, 14, 21 or 28. For example, 300 fails the
        // first mask and passes the second, giving 2 bytes; negative values reach 5.
        if ((value & 0xFFFFFF80) == 0) {
            return 1;
        }
        if ((value & 0xFFFFC000) == 0) {
            return 2;
        }
        if ((value & 0xFFE00000) == 0) {
            return 3;
        }
        return (value & 0xF0000000) == 0 ? 4 : 5;
    }

    public static int computeRawVarint64Size(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    public static int computeInt32Size(int field, int value) {
        // A negative int32 is sign-extended to 64 bits on the wire, so it always takes ten bytes.
        return computeTagSize(field) + (value >= 0 ? computeRawVarint32Size(value) : 10);
    }

    public static int computeStringSize(int field, String value) {
        return computeBytesSize(field, value.getBytes(StandardCharsets.UTF_8));
    }

    public static int computeBytesSize(int field, byte[] value) {
        return computeTagSize(field) + computeRawVarint32Size(value.length) + value.length;
    }

    public void writeTag(int field, int wireType) throws IOException {
        writeRawVarint32((field << 3) | wireType);
    }

    public void writeRawVarint32(int value) throws IOException {
        // Masking to an unsigned 32-bit value keeps a negative int at five bytes instead of the
        // ten a sign-extended long would need.
        writeRawVarint64(value & 0xFFFFFFFFL);
    }

    public void writeRawVarint64(long value) throws IOException {
        // Emits the low seven bits with the continuation bit set until at most seven bits remain;
        // the unsigned shift ends the loop for a negative long after ten bytes.
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    public void writeInt32(int field, int value) throws IOException {
        writeTag(field, 0);
        if (value >= 0) {
            writeRawVarint32(value);
        } else {
            // Widening sign-extends the value, giving the ten-byte form that computeInt32Size
            // counts.
            writeRawVarint64(value);
        }
    }

    public void writeString(int field, String value) throws IOException {
        // The length prefix is the UTF-8 byte count, not the string's char count, and
        // computeStringSize measures it the same way.
        writeBytes(field, value.getBytes(StandardCharsets.UTF_8));
    }

    public void writeBytes(int field, byte[] value) throws IOException {
        writeTag(field, 2);
        writeRawVarint32(value.length);
        out.write(value);
    }
}
