/*
 * getAlgorithmId returns each constant's OpenPGP number, which here matches its ordinal, from 0
 * for UNCOMPRESSED to 3 for BZIP2.
 */
package unnamed;

/** OpenPGP compression algorithms, by their numbers. */
public enum AlgorithmId {
    UNCOMPRESSED(0),
    ZIP(1),
    ZLIB(2),
    BZIP2(3);

    private final int algorithmId;

    AlgorithmId(int algorithmId) {
        this.algorithmId = algorithmId;
    }

    public int getAlgorithmId() {
        return algorithmId;
    }
}
