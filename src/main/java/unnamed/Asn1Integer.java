/*
 * Stores an INTEGER as raw two's-complement bytes, built either from a number or from parsed
 * contents, and converts back through BigInteger on demand. Equality and hashing work on those
 * exact bytes, and encoding writes tag 2 followed by them.
 */
package unnamed;

import java.io.IOException;
import java.math.BigInteger;

/**
 * ASN.1 INTEGER (tag 2), kept as its minimal two's-complement bytes.
 */
public final class Asn1Integer extends Asn1Primitive {
    public final byte[] bytes;

    public Asn1Integer(long value) {
        this(BigInteger.valueOf(value));
    }

    public Asn1Integer(BigInteger value) {
        // toByteArray gives the shortest form; for example, 128 becomes {0x00, 0x80} and -1
        // becomes {0xFF}.
        this.bytes = value.toByteArray();
    }

    public Asn1Integer(byte[] contents) {
        if (contents.length == 0) {
            throw new IllegalArgumentException("malformed integer");
        }
        // Contents are cloned and kept exactly as given, so two encodings of the same number with
        // different lengths do not match.
        this.bytes = contents.clone();
    }

    public static Asn1Integer fromObject(Object obj) {
        // Null is returned unchanged.
        if (obj == null || obj instanceof Asn1Integer) {
            return (Asn1Integer) obj;
        }
        if (obj instanceof Asn1Holder) {
            Asn1Object primitive = ((Asn1Holder) obj).toPrimitive();
            if (primitive instanceof Asn1Integer) {
                return (Asn1Integer) primitive;
            }
        }
        if (obj instanceof byte[]) {
            // The bytes are parsed as one encoded value; a value that is not an INTEGER fails the
            // cast with ClassCastException.
            return (Asn1Integer) Asn1Object.fromBytes((byte[]) obj);
        }
        throw new IllegalArgumentException("illegal object in getInstance: " + obj.getClass().getName());
    }

    public static Asn1Integer getInstance(Object obj) {
        return fromObject(obj);
    }

    public BigInteger getValue() {
        return new BigInteger(bytes);
    }

    /**
     * Throws ArithmeticException when the value does not fit in an int.
     */
    public int intValue() {
        return getValue().intValueExact();
    }

    @Override
    public boolean matchesValue(Asn1Object other) {
        return other instanceof Asn1Integer && java.util.Arrays.equals(bytes, ((Asn1Integer) other).bytes);
    }

    @Override
    public int hashCode() {
        return ArrayCopier.hash(bytes);
    }

    @Override
    public int encodedLength() {
        // Tag byte, then length bytes, then content; for 128 that is 1 + lengthSize(2) + 2.
        return 1 + Asn1OutputStream.lengthSize(bytes.length) + bytes.length;
    }

    @Override
    public void encodeContent(Asn1OutputStream out, boolean withTag) {
        out.writeEncoded(2, bytes, withTag);
    }

    @Override
    public boolean isConstructed() {
        return false;
    }

    @Override
    public String toString() {
        return getValue().toString();
    }
}
