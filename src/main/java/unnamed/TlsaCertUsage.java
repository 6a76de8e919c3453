/*
 * The ordinal equals the numeric field value, so do not reorder these constants or insert new
 * ones.
 */
package unnamed;

/**
 * TLSA certificate usage field (RFC 6698), in wire value order.
 */
public enum TlsaCertUsage {
    caConstraint,
    serviceCertificateConstraint,
    trustAnchorAssertion,
    domainIssuedCertificate
}
