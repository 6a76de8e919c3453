/*
 * Encrypts everything written on its way to out: each write sends only the bytes the cipher
 * returns, flush reaches out alone, and close must come last so the cipher's final block goes out
 * before out closes.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/** Passes what is written through a buffered cipher into out; close writes the last block and closes out. */
public final class OutputWrapper extends OutputStream {
    private final OutputStream out;
    private final BufferedCipher cipher;

    public OutputWrapper(OutputStream out, BufferedCipher cipher) {
        this.out = out;
        this.cipher = cipher;
    }

    @Override
    public void write(int b) throws IOException {
        write(new byte[]{(byte) b}, 0, 1);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        // The buffer holds len plus one block, because the cipher may release bytes held from
        // earlier writes along with the new ones.
        byte[] buf = new byte[len + cipher.getBlockSize()];
        out.write(buf, 0, cipher.processBytes(b, off, len, buf));
    }

    @Override
    public void flush() throws IOException {
        out.flush();
    }

    @Override
    public void close() throws IOException {
        byte[] buf = new byte[cipher.getBlockSize()];
        out.write(buf, 0, cipher.doFinal(0, buf));
        out.close();
    }
}
