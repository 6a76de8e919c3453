/*
 * Holds an elliptic-curve point with its encoded octets. Built from a point, it encodes at once.
 * Built from bytes and a curve factory, it decodes the point only on first request.
 */
package unnamed;

public final class LazyPayload extends Asn1Encodable
{

    public ECPointAffine source;
    public final OctetData holder;
    public CurveFactory certificate;

    public LazyPayload(ECPointAffine point)
    {
        this.source = point.normalize();
        this.holder = new OctetData(point.getEncoded());
    }

    @Override
    public final Asn1Object toPrimitive()
    {
        return this.holder;
    }

    /**
     * Synchronized so concurrent first calls decode only once; when built from a point, source is
     * already set and the factory, which is then null, is never used.
     */
    public final synchronized ECPointAffine getCertificate()
    {
        if (source == null)
        {
            // decoded lazily from the stored encoding
            this.source = certificate.decodePoint(holder.octets).normalize();
        }

        return this.source;
    }

    public LazyPayload(CurveFactory certificate, byte[] data)
    {
        this.certificate = certificate;
        this.holder = new OctetData(ArrayCopier.copyBytes(data));
    }
}
