/*
 * Holds a three-part ASN.1 record: an integer, a small int and a digest identifier. It is read
 * from a sequence in that order and encoded back in the same order as a DER sequence. fromObject
 * reuses an existing instance and parses anything else.
 */
package unnamed;

public final class EntryRecord extends Asn1Encodable {
    public final Asn1Integer first;
    public final int second;
    public final DigestIdentifier third;

    /**
     * Expects at least three elements, at indexes 0, 1 and 2, which map to the three fields.
     */
    public EntryRecord(SequenceReader seq) {
        this.first = Asn1Integer.fromObject(seq.get(0));
        this.second = Asn1Integer.fromObject(seq.get(1)).intValue();
        this.third = DigestIdentifier.fromObject(seq.get(2));
    }

    @Override // unnamed.Asn1Encodable
    public final Asn1Object toPrimitive() {
        Asn1Sequence v = new Asn1Sequence();
        v.add(this.first);
        v.add(new Asn1Integer(this.second));
        v.add(this.third);
        DerSequence sequence = new DerSequence(v, 0);
        sequence.cachedLength = -1;
        return sequence;
    }

    /**
     * For records built in code, the first field is fixed at 0.
     */
    public EntryRecord(int i, DigestIdentifier digestIdentifier) {
        this.first = new Asn1Integer(0L);
        this.second = i;
        this.third = digestIdentifier;
    }

    public static EntryRecord fromObject(Object obj) {
        if (obj instanceof EntryRecord) {
            return (EntryRecord) obj;
        }
        // A non-null object that is not already a record is parsed as a sequence; null yields
        // null.
        if (obj != null) {
            return new EntryRecord(SequenceReader.fromObject(obj));
        }
        return null;
    }
}
