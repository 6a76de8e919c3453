/*
 * Encodes ASN.1 values onto a byte stream. writeObject asks each value to encode itself, and
 * values call back into writeEncoded, writeLength and the raw writes. writeElements walks a
 * sequence's holders and turns each into its primitive form before writing it tagged. Stream
 * failures surface as the original IOException, rethrown without being declared.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;

/**
 * Writes ASN.1 values as tag, length and contents.
 */
public class Asn1OutputStream {
    public final OutputStream out;

    public Asn1OutputStream(OutputStream out) {
        this.out = out;
    }

    /**
     * A writer for the named encoding ("DER", "DL" or "BER"); all of them write definite lengths.
     */
    public static Asn1OutputStream create(OutputStream out, String encoding) {
        return new Asn1OutputStream(out);
    }

    public final void write(int b) {
        try {
            out.write(b);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public final void write(byte[] bytes, int offset, int length) {
        try {
            out.write(bytes, offset, length);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Definite length: short form below 128, else 0x80 | n followed by n big-endian bytes.
     */
    public final void writeLength(int length) {
        if (length < 128) {
            write(length);
            return;
        }
        // lengthSize counts the leading byte too, so size is the number of bytes that follow it;
        // for 300, lengthSize gives 3, size is 2, and the bytes are 0x82, 0x01, 0x2C.
        int size = lengthSize(length) - 1;
        write(0x80 | size);
        for (int shift = (size - 1) * 8; shift >= 0; shift -= 8) {
            write(length >> shift);
        }
    }

    /**
     * Bytes taken by the length field for contents of the given length.
     */
    public static int lengthSize(int length) {
        int size = 1;
        if (length > 127) {
            // Adds one byte for every 8 significant bits of the length, on top of the leading
            // byte.
            for (int v = length; v != 0; v >>>= 8) {
                size++;
            }
        }
        return size;
    }

    public final void writeEncoded(int tag, byte[] contents, boolean withTag) {
        // Leaving out the tag lets a caller that already wrote its own tag add just the length and
        // contents.
        if (withTag) {
            write(tag);
        }
        writeLength(contents.length);
        write(contents, 0, contents.length);
    }

    public final void writeObject(Asn1Object object, boolean withTag) {
        object.encodeContent(this, withTag);
    }

    /**
     * Writes each element (an Asn1Holder) with its tag.
     */
    public final void writeElements(Enumeration elements) {
        while (elements.hasMoreElements()) {
            // An element that is not an Asn1Holder fails the cast with a ClassCastException.
            writeObject(((Asn1Holder) elements.nextElement()).toPrimitive(), true);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
