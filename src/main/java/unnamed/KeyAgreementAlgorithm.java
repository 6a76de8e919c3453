/*
 * Lists key agreement schemes; ECDH is the only constant.
 */
package unnamed;

/** Key agreement schemes. */
public enum KeyAgreementAlgorithm {
    ECDH
}
