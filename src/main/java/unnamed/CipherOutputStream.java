/*
 * Output stream that passes everything written through a supplied Cipher before handing it to the
 * wrapped stream. Writes feed cipher.update, and close runs doFinal, then flushes and closes the
 * wrapped stream. Checked exceptions from close and flush escape undeclared through rethrow.
 */
package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

public final class CipherOutputStream extends FilterOutputStream {
    public final byte[] singleByte = new byte[1];
    public final Cipher cipher;

    public CipherOutputStream(OutputStream outputStream, Cipher cipher2) {
        super(outputStream);
        cipher = cipher2;
    }

    @Override
    public final void close() {
        Throwable th;
        try {
            IOException e = null;
            try {
                // doFinal emits any buffered final block; if it fails, the error is held so the
                // wrapped stream is still flushed and closed.
                byte[] doFinal = cipher.doFinal();
                if (doFinal != null) {
                    super.out.write(doFinal);
                }
            } catch (GeneralSecurityException e2) {
                e = new WrappedException("Error during cipher finalisation", e2);
            } catch (Exception e3) {
                e = new IOException("Error closing stream: " + e3);
            }
            try {
                flush();
                super.out.close();
            } catch (IOException e4) {
                // The first failure wins: a close error is reported only when finalisation
                // succeeded.
                if (e == null) {
                    e = e4;
                }
            }
            if (e != null) {
                throw e;
            }
        } catch (Throwable th2) {
            th = th2;
            throw rethrow(th);
        }
    }

    @Override
    public final void flush() {
        try {
            super.out.flush();
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public final void write(byte[] bArr, int i, int i2) throws IOException {
        // update may return null when the cipher is still buffering a partial block, so nothing is
        // written yet.
        byte[] update = cipher.update(bArr, i, i2);
        if (update != null) {
            super.out.write(update);
        }
    }

    @Override
    public final void write(int i) throws IOException {
        // Single bytes reuse one field buffer and take the same update path.
        byte[] bArr = singleByte;
        bArr[0] = (byte) i;
        write(bArr, 0, 1);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
