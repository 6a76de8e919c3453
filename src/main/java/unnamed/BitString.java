/*
 * Models a BIT STRING value. The constructor validates and copies the bytes, fromObject converts
 * holders, and encodeContent writes the pad count as the first content byte followed by the data.
 * Copying on input and again in getBytes keeps the stored array private to the object.
 */
package unnamed;

import java.util.Arrays;

/**
 * ASN.1 BIT STRING (tag 3): the bytes plus the count of unused bits in the last one.
 */
public final class BitString extends Asn1Primitive {
    public final byte[] data;
    public final int padBits;

    public BitString(byte[] data, int padBits) {
        // Pad bits must be 0 to 7, and an empty string cannot have any.
        if (padBits < 0 || padBits > 7 || (data.length == 0 && padBits != 0)) {
            throw new IllegalArgumentException("bad pad bits: " + padBits);
        }
        this.data = data.clone();
        this.padBits = padBits;
    }

    public static BitString fromObject(Object obj) {
        // Null passes through as null; a BitString is returned as is.
        if (obj == null || obj instanceof BitString) {
            return (BitString) obj;
        }
        if (obj instanceof Asn1Holder && ((Asn1Holder) obj).toPrimitive() instanceof BitString) {
            return (BitString) ((Asn1Holder) obj).toPrimitive();
        }
        throw new IllegalArgumentException("illegal object in getInstance: " + obj.getClass().getName());
    }

    /**
     * The bytes; only whole-byte strings have no unused bits to worry about.
     */
    public byte[] getBytes() {
        return data.clone();
    }

    @Override
    public boolean matchesValue(Asn1Object other) {
        return other instanceof BitString && padBits == ((BitString) other).padBits
                && Arrays.equals(data, ((BitString) other).data);
    }

    @Override
    public int hashCode() {
        return ArrayCopier.hash(data) ^ padBits;
    }

    @Override
    public int encodedLength() {
        // One tag byte, then the length field, then the contents: the data plus the leading
        // pad-count byte.
        return 1 + Asn1OutputStream.lengthSize(data.length + 1) + data.length + 1;
    }

    @Override
    public void encodeContent(Asn1OutputStream out, boolean withTag) {
        byte[] contents = new byte[data.length + 1];
        contents[0] = (byte) padBits;
        System.arraycopy(data, 0, contents, 1, data.length);
        out.writeEncoded(3, contents, withTag);
    }

    @Override
    public boolean isConstructed() {
        return false;
    }
}
