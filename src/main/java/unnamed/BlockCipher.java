/*
 * Defines the single-block cipher contract that modes and buffered wrappers build on; processBlock
 * takes the output offset before the output array.
 */
package unnamed;

/**
 * A block cipher engine: initialised once with a key, then transforms one block per call.
 */
public interface BlockCipher {
    void init(boolean forEncryption, Holder params);

    String getAlgorithmName();

    int getBlockSize();

    /**
     * Transforms the block at in[inOff..] into out[outOff..] and returns the number of bytes written.
     */
    int processBlock(byte[] in, int inOff, int outOff, byte[] out);

    void reset();
}
