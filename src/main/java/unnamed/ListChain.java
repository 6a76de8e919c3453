/*
 * Builds a two-element sequence of header then body and returns it wrapped in a DerSequence with
 * cachedLength set to -1.
 */
package unnamed;

public final class ListChain extends Asn1Encodable {

    public Asn1Value header;
    public Asn1Integer body;

    @Override
    public final Asn1Object toPrimitive() {
        Asn1Sequence sequence = new Asn1Sequence(2);
        sequence.add(this.header);
        sequence.add(this.body);
        DerSequence derSequence = new DerSequence(sequence, 0);
        derSequence.cachedLength = -1;
        return derSequence;
    }
}
