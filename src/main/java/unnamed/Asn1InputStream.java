/*
 * Parses a byte stream into Asn1Object values. readObject reads one tag byte, then readLength,
 * then exactly that many content bytes, and builds an integer, bit string, octet string, object
 * identifier or sequence from them. A sequence is parsed by a fresh inner stream over its content,
 * so nesting is handled by recursion and every inner length is bounded by its parent's size. The
 * limit field caps how large a single length may be.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads DER values (definite lengths) one at a time.
 */
public class Asn1InputStream extends FilterInputStream {
    public final int limit;

    /**
     * @param limit no value may claim more content bytes than this
     * @param lazy  unused; values are always parsed completely
     */
    public Asn1InputStream(InputStream in, int limit, boolean lazy) {
        super(in);
        this.limit = limit;
    }

    /**
     * The next value, or null at the end of the stream.
     */
    public Asn1Object readObject() throws IOException {
        int tag = read();
        if (tag < 0) {
            return null;
        }
        // Low five bits all set signal a multi-byte tag number, which is rejected.
        if ((tag & 0x1f) == 0x1f) {
            throw new IOException("high tag numbers not supported");
        }
        // The array is sized only after readLength has checked the length against limit. The loop
        // keeps reading because read may return fewer bytes than asked for.
        byte[] contents = new byte[readLength()];
        int off = 0;
        while (off < contents.length) {
            int n = read(contents, off, contents.length - off);
            if (n < 0) {
                throw new EOFException("EOF found when length expected");
            }
            off += n;
        }
        switch (tag) {
            case 0x02:
                return new Asn1Integer(contents);
            case 0x03:
                if (contents.length == 0) {
                    throw new IOException("truncated BIT STRING");
                }
                // The first content byte is the count of unused trailing bits; for example, {4,
                // 0xF0} becomes bits {0xF0} with 4 unused.
                byte[] bits = new byte[contents.length - 1];
                System.arraycopy(contents, 1, bits, 0, bits.length);
                return new BitString(bits, contents[0]);
            case 0x04:
                return new OctetData(contents);
            case 0x06:
                return ObjectIdentifier.fromContents(contents);
            case 0x30:
                // The inner limit equals the content length, so a nested value claiming more than
                // its parent holds throws. The loop ends when readObject returns null at the inner
                // stream's end.
                Asn1InputStream inner = new Asn1InputStream(new ByteArrayInputStream(contents), contents.length, false);
                ArrayList<Asn1Holder> elements = new ArrayList<>();
                for (Asn1Object element; (element = inner.readObject()) != null; ) {
                    elements.add(element);
                }
                return new DerSequence(elements.toArray(new Asn1Holder[0]));
            default:
                throw new IOException("unknown tag " + tag + " encountered");
        }
    }

    public final int readLength() throws IOException {
        int length = read();
        if (length < 0) {
            throw new EOFException("EOF found when length expected");
        }
        // 0x80 marks an indefinite length, which DER does not allow.
        if (length == 0x80) {
            throw new IOException("indefinite-length encoding not supported");
        }
        if (length > 127) {
            // Long form: the low seven bits count the big-endian length bytes that follow; for
            // example, 0x82 0x01 0x00 gives 256.
            int size = length & 0x7f;
            if (size > 4) {
                throw new IOException("DER length more than 4 bytes: " + size);
            }
            length = 0;
            for (int i = 0; i < size; i++) {
                int next = read();
                if (next < 0) {
                    throw new EOFException("EOF found reading length");
                }
                length = (length << 8) | next;
            }
            // Four length bytes can exceed Integer.MAX_VALUE and wrap negative, which this check
            // catches.
            if (length < 0) {
                throw new IOException("corrupted stream - negative length found");
            }
        }
        if (length > limit) {
            throw new IOException("corrupted stream - out of bounds length found: " + length + " >= " + limit);
        }
        return length;
    }
}
