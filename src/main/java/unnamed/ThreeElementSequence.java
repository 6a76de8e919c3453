/*
 * Holds two required integers and an optional third, converting between them and an ASN.1
 * sequence. toPrimitive writes them as first, second, then the optional one; getInstance reads
 * them back in the same order.
 */
package unnamed;

import java.util.Enumeration;

public final class ThreeElementSequence extends Asn1Encodable {
    public Asn1Integer secondElement;
    public Asn1Integer optionalElement;
    public Asn1Integer firstElement;

    @Override
    public Asn1Primitive toPrimitive() {
        Asn1Sequence v = new Asn1Sequence(3);

        v.add(firstElement);
        v.add(secondElement);
        Asn1Integer obj = optionalElement;
        // The third integer is written only when it exists and has a non-null value; a two-element
        // sequence reads back with a null optionalElement.
        if ((obj == null ? null : obj.getValue()) != null) {
            v.add(obj);
        }

        DerSequence seq = new DerSequence(v, 0);
        seq.cachedLength = -1;
        return seq;
    }

    public static ThreeElementSequence getInstance(Object obj)
    {
        if (obj instanceof ThreeElementSequence)
        {
            return (ThreeElementSequence)obj;
        }
        else if (obj != null)
        {
            SequenceReader seq = SequenceReader.fromObject(obj);
            ThreeElementSequence h19dsaParams = new ThreeElementSequence();
            Enumeration e = seq.objects();
            // A sequence with fewer than two elements makes nextElement throw
            // NoSuchElementException.
            h19dsaParams.firstElement = Asn1Integer.getInstance(e.nextElement());
            h19dsaParams.secondElement = Asn1Integer.getInstance(e.nextElement());
            if (e.hasMoreElements()) {
                h19dsaParams.optionalElement = (Asn1Integer)e.nextElement();
            } else {
                h19dsaParams.optionalElement = null;
            }
            return h19dsaParams;
        }
        return null;
    }
}
