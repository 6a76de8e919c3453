/*
 * Keeps an OCTET STRING's bytes and supplies its primitive encoding: the byte count gives the
 * length, and the bytes are written under tag 4. Equality with another octet string compares the
 * byte contents.
 */
package unnamed;

import java.util.Arrays;

/**
 * ASN.1 OCTET STRING (tag 4).
 */
public abstract class OctetStringBase extends Asn1Primitive {
    public final byte[] octets;

    protected OctetStringBase(byte[] octets) {
        if (octets == null) {
            throw new NullPointerException("'octets' cannot be null");
        }
        // The array is stored as given, not copied, and getOctets returns that same array, so
        // changes through either reference show up in this object.
        this.octets = octets;
    }

    public byte[] getOctets() {
        return octets;
    }

    @Override
    public boolean matchesValue(Asn1Object other) {
        return other instanceof OctetStringBase && Arrays.equals(octets, ((OctetStringBase) other).octets);
    }

    @Override
    public int hashCode() {
        return ArrayCopier.hash(octets);
    }

    @Override
    public int encodedLength() {
        // One tag octet, then lengthSize's octets for the count, then the bytes themselves.
        return 1 + Asn1OutputStream.lengthSize(octets.length) + octets.length;
    }

    @Override
    public void encodeContent(Asn1OutputStream out, boolean withTag) {
        out.writeEncoded(4, octets, withTag);
    }

    @Override
    public boolean isConstructed() {
        return false;
    }
}
