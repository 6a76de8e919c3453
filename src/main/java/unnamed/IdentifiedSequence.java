/*
 * Two-field ASN.1 structure that pairs a DigestIdentifier with a BitString payload; toPrimitive
 * writes them in that order as a DER sequence, and fromObject reads them back in the same order.
 * The constructor that takes an encodable stores the DER encoding of the value as the payload, and
 * getDerBytes parses those bytes back into an object.
 */
package unnamed;

import java.util.Enumeration;

public final class IdentifiedSequence extends Asn1Encodable {

    public BitString payload;

    public DigestIdentifier algorithm;

    public IdentifiedSequence(DigestIdentifier algorithm, Asn1Encodable value) {
        this.payload = new BitString(value.toPrimitive().getEncoded("DER"), 0);
        this.algorithm = algorithm;
    }

    public IdentifiedSequence(DigestIdentifier algorithm, byte[] bytes) {
        this.payload = new BitString(bytes, 0);
        this.algorithm = algorithm;
    }

    public IdentifiedSequence() {
    }

    public static IdentifiedSequence fromObject(Object o) {
        // An existing instance is returned unchanged and null yields null; any other input is read
        // as a sequence.
        if (o instanceof IdentifiedSequence) {
            return (IdentifiedSequence) o;
        } else if (o != null) {
            SequenceReader from = SequenceReader.from(o);
            IdentifiedSequence digestValue = new IdentifiedSequence();
            // A sequence with anything other than exactly two elements is rejected with "Bad
            // sequence size: " followed by its size.
            if (from.size() == 2) {
                Enumeration objects = from.objects();
                digestValue.algorithm = DigestIdentifier.fromObject(objects.nextElement());
                digestValue.payload = BitString.fromObject(objects.nextElement());
                return digestValue;
            }
            ThrowHelper.throwIllegalArgumentInt(from.size(), "Bad sequence size: ");
            return null;
        } else {
            return null;
        }
    }

    public final Asn1Object getDerBytes() {
        return Asn1Object.fromBytes(this.payload.getBytes());
    }

    @Override
    public final Asn1Object toPrimitive() {
        Asn1Sequence vector = new Asn1Sequence(2);
        vector.add(this.algorithm);
        vector.add(this.payload);
        DerSequence sequence = new DerSequence(vector, 0);
        sequence.cachedLength = -1;
        return sequence;
    }
}
