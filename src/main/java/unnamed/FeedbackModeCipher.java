/*
 * Turns a block engine that only ever encrypts into a cipher on segments of blockSize bytes.
 * processBlock encrypts the shift register to get keystream, XORs the keystream with the input,
 * then feeds the ciphertext back into the register. init loads the IV and keys the engine; reset
 * rewinds the register to the IV. Segments must be processed in order after one of these calls.
 */
package unnamed;

/**
 * Cipher feedback (CFB) mode over a block engine: each block is XORed with the engine's encryption
 * of the previous ciphertext, starting from the IV. The engine always runs forwards.
 */
public final class FeedbackModeCipher implements BlockCipherEngine {
    private final BlockCipherEngine engine;
    private final int blockSize;
    private final byte[] iv;
    private final byte[] register;
    private final byte[] keystream;
    private boolean encrypting;

    public FeedbackModeCipher(BlockCipherEngine engine, int bitBlockSize) {
        this.engine = engine;
        // This is the segment size in bytes: 128 bits gives 16, and 8 bits gives 1, which is
        // one-byte feedback over a 16-byte engine.
        this.blockSize = bitBlockSize / 8;
        this.iv = new byte[engine.getBlockSize()];
        this.register = new byte[engine.getBlockSize()];
        this.keystream = new byte[engine.getBlockSize()];
    }

    @Override
    public void init(boolean forEncryption, Holder params) {
        encrypting = forEncryption;
        if (params instanceof KeyWithIv) {
            KeyWithIv withIv = (KeyWithIv) params;
            java.util.Arrays.fill(iv, (byte) 0);
            int len = Math.min(withIv.iv.length, iv.length);
            // A short IV is right-aligned and zero-padded on the left: an 8-byte IV fills
            // iv[8..15] of a 16-byte block.
            System.arraycopy(withIv.iv, 0, iv, iv.length - len, len);
            reset();
            // The engine is always keyed for encryption, because decryption also needs the
            // encryption of the register.
            engine.init(true, withIv.key);
        } else {
            // Without a new IV, the one loaded before is reused; until one is loaded it is all
            // zeros.
            reset();
            engine.init(true, params);
        }
    }

    /**
     * For example, an "AES" engine with 16-byte segments gives "AES/CFB128".
     */
    @Override
    public String getAlgorithmName() {
        return engine.getAlgorithmName() + "/CFB" + (blockSize * 8);
    }

    @Override
    public int getBlockSize() {
        return blockSize;
    }

    @Override
    public int processBlock(byte[] in, int inOff, int outOff, byte[] out) {
        if (inOff + blockSize > in.length) {
            throw new DataLengthException("input buffer too short");
        }
        if (outOff + blockSize > out.length) {
            throw new OutputLengthException("output buffer too short");
        }
        engine.processBlock(register, 0, 0, keystream);
        byte[] cipherText = new byte[blockSize];
        // When decrypting, the ciphertext is copied from the input before out is written.
        // Decrypting in place, with in and out the same array, therefore still feeds back the
        // right bytes.
        if (!encrypting) {
            System.arraycopy(in, inOff, cipherText, 0, blockSize);
        }
        for (int i = 0; i < blockSize; i++) {
            out[outOff + i] = (byte) (keystream[i] ^ in[inOff + i]);
        }
        if (encrypting) {
            System.arraycopy(out, outOff, cipherText, 0, blockSize);
        }
        // The register slides left by one segment and the ciphertext is appended at its end. With
        // full-width segments the copy moves nothing and the register becomes the ciphertext.
        System.arraycopy(register, blockSize, register, 0, register.length - blockSize);
        System.arraycopy(cipherText, 0, register, register.length - blockSize, blockSize);
        return blockSize;
    }

    @Override
    public void reset() {
        System.arraycopy(iv, 0, register, 0, iv.length);
        engine.reset();
    }
}
