package unnamed;

/** An ASN.1 value that a ListChain encodes ahead of its integer. */
public interface Asn1Value extends Asn1Holder {
}
