/*
 * The ordinal is the numeric field value; keep the order, and add new constants only at the end.
 */
package unnamed;

/**
 * TLSA matching type field (RFC 6698), in wire value order.
 */
public enum TlsaMatchingType {
    noHash,
    sha256,
    sha512
}
