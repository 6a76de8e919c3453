/*
 * Names the record kind whose algorithm table a verification uses.
 */
package unnamed;

/**
 * The kind of record whose algorithm a verification needs: DS records name digest algorithms,
 * DNSKEY records signature algorithms.
 */
public enum HashAlgorithm {
    DS,
    DNSKEY
}
