/*
 * Abstract base for ASN.1 sequences. fromObject turns a sequence, a holder or encoded bytes into
 * one, and the instance methods compare, hash and encode it element by element. Encoding goes
 * through encodeBody, which writes each element into a fresh Asn1OutputStream. Both encodedLength
 * and encodeContent call encodeBody, so the body is rebuilt on every call.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Enumeration;

/**
 * ASN.1 SEQUENCE (tag 0x30): an ordered list of values.
 */
public abstract class SequenceReader extends Asn1Primitive {
    public final Asn1Holder[] elements;

    protected SequenceReader(Asn1Holder[] elements) {
        this.elements = elements;
    }

    /**
     * The value itself when it is a sequence, the parsed sequence for its encoding, null for null.
     */
    public static SequenceReader fromObject(Object obj) {
        // Null and existing sequences come back unchanged; casting null yields null.
        if (obj == null || obj instanceof SequenceReader) {
            return (SequenceReader) obj;
        }
        // Holders and byte arrays are accepted only when they resolve to a sequence. Anything
        // else, including a holder that wraps another type, falls through to the exception.
        if (obj instanceof Asn1Holder) {
            Asn1Object primitive = ((Asn1Holder) obj).toPrimitive();
            if (primitive instanceof SequenceReader) {
                return (SequenceReader) primitive;
            }
        } else if (obj instanceof byte[]) {
            Asn1Object parsed = Asn1Object.fromBytes((byte[]) obj);
            if (parsed instanceof SequenceReader) {
                return (SequenceReader) parsed;
            }
        }
        // obj cannot be null here, because null already returned above.
        throw new IllegalArgumentException("unknown object in getInstance: " + obj.getClass().getName());
    }

    public static SequenceReader from(Object obj) {
        return fromObject(obj);
    }

    public int size() {
        return elements.length;
    }

    public Asn1Holder get(int index) {
        return elements[index];
    }

    public Enumeration objects() {
        return new EncodableEnumeration(elements);
    }

    public byte[] encodeBody() {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        Asn1OutputStream out = new Asn1OutputStream(body);
        for (Asn1Holder element : elements) {
            // Each element is written with its own tag (true), so the body is the full element
            // encodings joined one after another.
            out.writeObject(element.toPrimitive(), true);
        }
        return body.toByteArray();
    }

    @Override
    public boolean matchesValue(Asn1Object other) {
        if (!(other instanceof SequenceReader)) {
            return false;
        }
        SequenceReader that = (SequenceReader) other;
        // Sequences of different lengths never match. Otherwise elements are compared pairwise in
        // order, so the same values in another order do not match.
        if (size() != that.size()) {
            return false;
        }
        for (int i = 0; i < elements.length; i++) {
            if (!elements[i].toPrimitive().matches(that.elements[i].toPrimitive())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = elements.length;
        for (Asn1Holder element : elements) {
            // Multiplication binds tighter than ^, so each step is (hash * 257) ^ elementHash,
            // starting from the element count. For two elements hashing to 3 and 5: (2 * 257) ^ 3
            // = 513, then 513 * 257 ^ 5 = 131844.
            hash = hash * 257 ^ element.toPrimitive().hashCode();
        }
        return hash;
    }

    @Override
    public int encodedLength() {
        int body = encodeBody().length;
        // One byte for the 0x30 tag, then the size of the length field that lengthSize reports,
        // then the body itself.
        return 1 + Asn1OutputStream.lengthSize(body) + body;
    }

    @Override
    public void encodeContent(Asn1OutputStream out, boolean withTag) {
        // The 0x30 tag and the body go to writeEncoded, and withTag is passed on unchanged.
        out.writeEncoded(0x30, encodeBody(), withTag);
    }

    @Override
    public boolean isConstructed() {
        // Sequences are always constructed encodings.
        return true;
    }

    @Override
    public String toString() {
        return Arrays.toString(elements);
    }
}
