/*
 * Wraps a block engine with a one-block buffer. processBytes ciphers every complete block but
 * keeps the last one buffered. doFinal ciphers what remains, then resets both the buffer and the
 * engine for reuse.
 */
package unnamed;

import java.util.Arrays;

/**
 * Feeds bytes of any length through a stream-like block mode (such as CFB), a block at a time. The
 * last block stays buffered until doFinal, which also handles a final partial block.
 */
public final class BufferedCipher {
    public boolean encrypting;
    private final BlockCipherEngine cipher;
    private final byte[] buf;
    private int bufOff;

    public BufferedCipher(BlockCipherEngine cipher) {
        this.cipher = cipher;
        this.buf = new byte[cipher.getBlockSize()];
    }

    public int getBlockSize() {
        return cipher.getBlockSize();
    }

    public void reset() {
        Arrays.fill(buf, (byte) 0);
        bufOff = 0;
        cipher.reset();
    }

    /** Processes len bytes of in from inOff into out from 0; returns the number written. */
    public int processBytes(byte[] in, int inOff, int len, byte[] out) {
        int written = 0;
        int gap = buf.length - bufOff;
        // Input that only fills the buffer up to exactly one block is held, not ciphered.
        if (len > gap) {
            System.arraycopy(in, inOff, buf, bufOff, gap);
            written += cipher.processBlock(buf, 0, written, out);
            bufOff = 0;
            len -= gap;
            inOff += gap;
            // Strictly greater keeps the final full block in buf; with 16-byte blocks, 10 buffered
            // bytes and 30 new ones, two blocks (32 bytes) are output and 8 bytes stay.
            while (len > buf.length) {
                written += cipher.processBlock(in, inOff, written, out);
                len -= buf.length;
                inOff += buf.length;
            }
        }
        System.arraycopy(in, inOff, buf, bufOff, len);
        bufOff += len;
        return written;
    }

    /** Processes what is buffered into out from outOff; returns the number written. */
    public int doFinal(int outOff, byte[] out) {
        int count = bufOff;
        if (count != 0) {
            if (outOff + count > out.length) {
                throw new OutputLengthException("output buffer too short for doFinal()");
            }
            // The whole buffer is ciphered in place, but only the count filled bytes are copied
            // out.
            cipher.processBlock(buf, 0, 0, buf);
            System.arraycopy(buf, 0, out, outOff, count);
        }
        reset();
        return count;
    }
}
