/*
 * Reads protobuf wire data from a byte array with one cursor, pos, that every read moves forward,
 * while limit stays fixed at the array length. readTag returns 0 only when the input is used up,
 * so it can serve as the loop condition of a field-by-field parse. Each field is then read with
 * the matching read method, or passed over with skipField. All reads go through readRawVarint64,
 * so any truncation shows up as IllegalStateException.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Protobuf wire-format reader over a byte array. A truncated or malformed input raises
 * {@link IllegalStateException}.
 */
public final class CodedInput {
    private final byte[] buffer;
    private final int limit;
    /**
     * Index of the next unread byte; it only ever moves forward.
     */
    private int pos;

    public CodedInput(byte[] buffer) {
        this.buffer = buffer;
        this.limit = buffer.length;
    }

    /** Returns the next tag, or 0 at the end of the input. */
    public int readTag() {
        // End of input is reported as 0 rather than as an exception, so parsing stops quietly at
        // the array's end.
        if (pos >= limit) {
            return 0;
        }
        int tag = readRawVarint32();
        // A zero tag would carry field number 0, which is not valid, and could not be told apart
        // from the end-of-input 0.
        if (tag == 0) {
            throw new IllegalStateException("invalid tag");
        }
        return tag;
    }

    public int readInt32() {
        return readRawVarint32();
    }

    public long readInt64() {
        return readRawVarint64();
    }

    public String readString() {
        return new String(readBytes(), StandardCharsets.UTF_8);
    }

    public byte[] readBytes() {
        int size = readRawVarint32();
        // Comparing against limit - pos rather than pos + size avoids int overflow for a huge
        // declared size. A negative size comes from a length varint above 2^31 cut down to int.
        if (size < 0 || size > limit - pos) {
            throw new IllegalStateException("truncated message");
        }
        byte[] out = new byte[size];
        System.arraycopy(buffer, pos, out, 0, size);
        pos += size;
        return out;
    }

    /** Skips one field; returns false on an end-group tag, which ends the message. */
    public boolean skipField(int tag) {
        // The low three bits are the wire type: 0 varint, 1 fixed 64-bit, 2 length-delimited, 3
        // start group, 4 end group, 5 fixed 32-bit.
        switch (tag & 7) {
            case 0:
                readRawVarint64();
                return true;
            case 1:
                skip(8);
                return true;
            case 2:
                skip(readRawVarint32());
                return true;
            case 3:
                int t;
                // Skips inner fields until the matching end-group tag makes the inner skipField
                // return false, or the input ends. Nested groups recurse through case 3.
                do {
                    t = readTag();
                } while (t != 0 && skipField(t));
                return true;
            case 4:
                return false;
            case 5:
                skip(4);
                return true;
            default:
                throw new IllegalStateException("invalid wire type");
        }
    }

    private void skip(int count) {
        if (count < 0 || count > limit - pos) {
            throw new IllegalStateException("truncated message");
        }
        pos += count;
    }

    private int readRawVarint32() {
        // Keeps only the low 32 bits, so a negative int32 written as ten bytes reads back as the
        // same int.
        return (int) readRawVarint64();
    }

    private long readRawVarint64() {
        long result = 0;
        // Seven payload bits per byte, lowest group first, so at most ten bytes. For example,
        // bytes 0xAC 0x02 give 0x2C | 2 << 7 = 300.
        for (int shift = 0; shift < 64; shift += 7) {
            if (pos >= limit) {
                throw new IllegalStateException("truncated message");
            }
            byte b = buffer[pos++];
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new IllegalStateException("malformed varint");
    }
}
