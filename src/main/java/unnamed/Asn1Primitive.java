package unnamed;

/**
 * An ASN.1 value in its final, encodable form.
 */
public abstract class Asn1Primitive extends Asn1Object {
}
