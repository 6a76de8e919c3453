/*
 * A SequenceReader whose DER length is computed lazily. The first encodedLength call encodes the
 * body once and caches its size. Every call then adds one tag byte and the size of the length
 * field to that cached size.
 */
package unnamed;

/**
 * A SEQUENCE in DER form, built from the elements gathered so far.
 */
public final class DerSequence extends SequenceReader {
    /**
     * Length of the encoded contents once computed; -1 until then.
     */
    public int cachedLength = -1;

    /**
     * @param kind unused; sequences are always written in the order the elements were added
     */
    public DerSequence(Asn1Sequence elements, int kind) {
        // The collected elements are copied into a fresh array, so later additions to the
        // Asn1Sequence are not seen here.
        super(elements.elements.toArray(new Asn1Holder[0]));
    }

    public DerSequence(Asn1Holder[] elements) {
        // The array is cloned, so later changes to the caller's array do not alter this sequence.
        super(elements.clone());
    }

    @Override
    public int encodedLength() {
        if (cachedLength < 0) {
            cachedLength = encodeBody().length;
        }
        return 1 + Asn1OutputStream.lengthSize(cachedLength) + cachedLength;
    }
}
