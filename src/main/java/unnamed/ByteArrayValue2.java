package unnamed;

import java.util.Arrays;

/**
 * ASN.1 primitive value holding raw bytes, written under tag 23; equality, hashing and text all
 * derive from the byte content.
 */
public final class ByteArrayValue2 extends Asn1Object {
    public byte[] bytes;

    @Override
    public final boolean matchesValue(Asn1Object o) {
        // Only another ByteArrayValue2 with equal bytes matches; null fails the instanceof test.
        if (!(o instanceof ByteArrayValue2)) {
            return false;
        }
        return Arrays.equals(this.bytes, ((ByteArrayValue2) o).bytes);
    }

    @Override
    public final void encodeContent(Asn1OutputStream out, boolean checkCanonical) {
        out.writeEncoded(23, this.bytes, checkCanonical);
    }

    @Override
    public final int hashCode() {
        // Hashes the same bytes that matchesValue compares, keeping the two consistent.
        return ArrayCopier.hashOf(this.bytes);
    }

    @Override
    public final int encodedLength() {
        // tag byte + length field + content
        int i = this.bytes.length;
        return Asn1OutputStream.lengthSize(i) + 1 + i;
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }

    @Override
    public final String toString() {
        return Strings.fromByteArray(this.bytes);
    }
}
