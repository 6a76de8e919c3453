/*
 * The ordinal gives the field's numeric value, so reordering these constants changes their
 * meaning.
 */
package unnamed;

/**
 * TLSA selector field (RFC 6698), in wire value order.
 */
public enum TlsaSelector {
    fullCertificate,
    subjectPublicKeyInfo
}
