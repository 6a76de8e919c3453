/*
 * Encodes the signature integers r and s, r first, as a DER SEQUENCE of two ASN.1 INTEGERs when
 * converted to primitive form.
 */
package unnamed;

import java.math.BigInteger;

public final class DsaSignature extends Asn1Encodable {
    public BigInteger signatureR;
    public BigInteger signatureS;

    @Override
    public final Asn1Object toPrimitive() {
        final Asn1Sequence pair = new Asn1Sequence(2);
        pair.add(new Asn1Integer(this.signatureR));
        pair.add(new Asn1Integer(this.signatureS));
        final DerSequence sequence = new DerSequence(pair, 0);
        sequence.cachedLength = -1;
        return sequence;
    }
}
