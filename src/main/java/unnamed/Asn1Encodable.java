/*
 * Base class for ASN.1 values that only supply toPrimitive; encoding, equality and hashing are all
 * delegated to that primitive form. getEncoded writes the primitive, with its tag, into a fresh
 * byte array. equals treats any Asn1Holder with a matching primitive as equal, so hashCode is also
 * taken from the primitive to stay consistent.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Base of ASN.1 values: encodes through its primitive form, and compares by it.
 */
public abstract class Asn1Encodable implements Asn1Holder, Encodable {

    public abstract Asn1Object toPrimitive();

    public void encodeTo(ByteArrayOutputStream outputStream) {
        // true asks the writer to include the tag, which getEncoded needs to produce a complete
        // value.
        new Asn1OutputStream(outputStream).writeObject(toPrimitive(), true);
    }

    public void encodeWithEncoding(ByteArrayOutputStream outputStream, String encoding) {
        Asn1OutputStream.create(outputStream, encoding).writeObject(toPrimitive(), true);
    }

    @Override
    public byte[] getEncoded() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        encodeTo(out);
        return out.toByteArray();
    }

    /**
     * Encoded as "DER" or "BER"; this writer produces definite-length DER for both, except for
     * values that are constructed by nature.
     */
    public byte[] getEncoded(String encoding) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        encodeWithEncoding(out, encoding);
        return out.toByteArray();
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof Asn1Holder
                && toPrimitive().matches(((Asn1Holder) other).toPrimitive()));
    }

    @Override
    public int hashCode() {
        return toPrimitive().hashCode();
    }
}
