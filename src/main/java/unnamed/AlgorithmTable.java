/*
 * Holds three ordered preference lists (compression, symmetric cipher and digest) and a shared
 * default. Index 0 of each list is the most preferred choice.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The algorithm preferences a new key advertises, most preferred first. */
public final class AlgorithmTable {
    /**
     * The default puts ZLIB first and UNCOMPRESSED last, AES keys from largest to smallest, and
     * digests from SHA512 down to SHA224.
     */
    public static final AlgorithmTable DEFAULT = new AlgorithmTable(
            Arrays.asList(AlgorithmId.ZLIB, AlgorithmId.BZIP2, AlgorithmId.ZIP, AlgorithmId.UNCOMPRESSED),
            Arrays.asList(AlgorithmId2.AES_256, AlgorithmId2.AES_192, AlgorithmId2.AES_128),
            Arrays.asList(AlgorithmId3.SHA512, AlgorithmId3.SHA384, AlgorithmId3.SHA256, AlgorithmId3.SHA224));

    /** Compression algorithms. */
    public final List<AlgorithmId> secAlgorithms;
    public final List<AlgorithmId2> symAlgorithms;
    public final List<AlgorithmId3> digestAlgorithms;

    /**
     * Each list is wrapped in a read-only view rather than copied, so later changes to a caller's
     * list still show through these fields.
     */
    public AlgorithmTable(List<AlgorithmId> secAlgorithms, List<AlgorithmId2> symAlgorithms, List<AlgorithmId3> digestAlgorithms) {
        this.secAlgorithms = Collections.unmodifiableList(secAlgorithms);
        this.symAlgorithms = Collections.unmodifiableList(symAlgorithms);
        this.digestAlgorithms = Collections.unmodifiableList(digestAlgorithms);
    }
}
