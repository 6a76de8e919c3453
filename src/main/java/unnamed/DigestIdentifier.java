/*
 * Converts between the algorithm identifier and its ASN.1 form. fromObject parses a one- or
 * two-element sequence, and toPrimitive writes the algorithm, plus the parameters when present, as
 * a DER sequence.
 */
package unnamed;

/**
 * AlgorithmIdentifier: SEQUENCE { algorithm OBJECT IDENTIFIER, parameters ANY OPTIONAL }.
 */
public final class DigestIdentifier extends Asn1Encodable {
    public final ObjectIdentifier algorithm;
    public final Asn1Holder parameters;

    public DigestIdentifier(ObjectIdentifier algorithm, Asn1Holder parameters) {
        this.algorithm = algorithm;
        this.parameters = parameters;
    }

    public static DigestIdentifier fromObject(Object obj) {
        // Null passes through as null, and an existing instance is returned as is without copying.
        if (obj == null || obj instanceof DigestIdentifier) {
            return (DigestIdentifier) obj;
        }
        SequenceReader seq = SequenceReader.fromObject(obj);
        // An empty sequence, or one with more than two elements, is refused.
        if (seq.size() < 1 || seq.size() > 2) {
            throw new IllegalArgumentException("Bad sequence size: " + seq.size());
        }
        // The first element must decode to an ObjectIdentifier; otherwise the cast throws
        // ClassCastException.
        return new DigestIdentifier((ObjectIdentifier) seq.get(0).toPrimitive(), seq.size() == 2 ? seq.get(1) : null);
    }

    @Override
    public Asn1Object toPrimitive() {
        Asn1Sequence v = new Asn1Sequence(2);
        v.add(algorithm);
        // Absent parameters are left out of the sequence entirely.
        if (parameters != null) {
            v.add(parameters);
        }
        return new DerSequence(v, 0);
    }
}
