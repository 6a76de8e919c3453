/*
 * Derives the WOTS+ chain count from the hash size n once, at construction.
 */
package unnamed;

/**
 * WOTS+ parameters (RFC 8391) for Winternitz parameter 16: n-byte hash values, and the number of
 * them in a key, len = len1 + len2.
 */
public final class KeyParams {
    /** n, the size of one hash value in bytes. */
    public final int keyLength;
    /** len, the number of n-byte values in a private or public key. */
    public final int keyCount;

    public KeyParams(int keyLength) {
        this.keyLength = keyLength;
        // log2(16) = 4 bits per chain: len1 = 8n / 4, len2 = floor(log2(len1 * 15) / 4) + 1
        int len1 = 2 * keyLength;
        // 31 minus the leading zeros is floor(log2): for n = 32, len1 = 64, 64 * 15 = 960 gives 9,
        // 9 / 4 = 2, so len2 = 3 and len = 67.
        int len2 = (31 - Integer.numberOfLeadingZeros(len1 * 15)) / 4 + 1;
        this.keyCount = len1 + len2;
    }
}
