/*
 * A single-method type for values that can be converted to an ASN.1 primitive.
 */
package unnamed;

/**
 * Anything that has an ASN.1 primitive form.
 */
public interface Asn1Holder {
    /**
     * Asn1Encodable compares holders by this result.
     */
    Asn1Object toPrimitive();
}
