/*
 * getAlgorithmId returns the OpenPGP number; the numbers do not follow digest size, since SHA224,
 * listed last, is 11 while SHA256 is 8.
 */
package unnamed;

/** OpenPGP hash algorithms, by their numbers. */
public enum AlgorithmId3 {
    SHA256(8),
    SHA384(9),
    SHA512(10),
    SHA224(11);

    private final int algorithmId;

    AlgorithmId3(int algorithmId) {
        this.algorithmId = algorithmId;
    }

    public int getAlgorithmId() {
        return algorithmId;
    }
}
