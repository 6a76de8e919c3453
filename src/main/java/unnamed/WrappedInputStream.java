/*
 * An abstract InputStream wrapper holding an inner stream and a limit; finish signals completion
 * only when the inner stream is a Decryptor.
 */
package unnamed;

import java.io.InputStream;

public abstract class WrappedInputStream extends InputStream {
    public final InputStream inner;
    public final int limit;

    public final void finish() {
        if (this.inner instanceof Decryptor) {
            Decryptor decryptor = (Decryptor) this.inner;
            // The finished flag is set before onFinish runs, so onFinish already sees the stream
            // marked finished.
            decryptor.finished = true;
            decryptor.onFinish();
        }
    }

    public WrappedInputStream(InputStream in, int limit) {
        this.inner = in;
        this.limit = limit;
    }
}
