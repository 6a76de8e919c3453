/*
 * Builds its SequenceReader from an Asn1Sequence's elements copied into an array; the no-argument
 * form starts with none.
 */
package unnamed;

/** A SEQUENCE read from a constructed encoding; written the way SequenceReader writes it. */
public final class ResponseA extends SequenceReader {
    public ResponseA() {
        super(new Asn1Holder[0]);
    }

    public ResponseA(Asn1Sequence elements) {
        super(elements.elements.toArray(new Asn1Holder[0]));
    }
}
