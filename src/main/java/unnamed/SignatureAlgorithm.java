/*
 * Each constant stores its algorithm number as a byte. forByte scans every constant, so a number
 * missing from the list, such as 4, gives null.
 */
package unnamed;

/**
 * DNSSEC signature algorithm numbers.
 */
public enum SignatureAlgorithm {
    RSAMD5(1), DH(2), DSA(3), RSASHA1(5), DSA_NSEC3_SHA1(6), RSASHA1_NSEC3_SHA1(7), RSASHA256(8),
    RSASHA512(10), ECC_GOST(12), ECDSAP256SHA256(13), ECDSAP384SHA384(14), ED25519(15), ED448(16);

    public final byte number;

    SignatureAlgorithm(int number) {
        // Every listed number is below 128, so the byte cast keeps it unchanged.
        this.number = (byte) number;
    }

    /**
     * The algorithm with this number, or null when it is not known.
     */
    public static SignatureAlgorithm forByte(byte number) {
        for (SignatureAlgorithm algorithm : values()) {
            if (algorithm.number == number) {
                return algorithm;
            }
        }
        return null;
    }
}
