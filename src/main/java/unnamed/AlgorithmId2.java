/*
 * getAlgorithmId returns the OpenPGP number, which starts at 7, so AES_128 has ordinal 0 but
 * number 7.
 */
package unnamed;

/** OpenPGP symmetric-key algorithms, by their numbers. */
public enum AlgorithmId2 {
    AES_128(7),
    AES_192(8),
    AES_256(9);

    private final int algorithmId;

    AlgorithmId2(int algorithmId) {
        this.algorithmId = algorithmId;
    }

    public int getAlgorithmId() {
        return algorithmId;
    }
}
