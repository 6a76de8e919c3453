/*
 * Connects this package's BufferedSource to OkHttp's charset detection.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.Charset;

public final class HttpUtils {

    /**
     * Reads a byte order mark and returns the charset it names, or {@code charset} when there is
     * none.
     */
    public static Charset readBomAsCharset(BufferedSource source, Charset charset) throws IOException {
        // The cast requires a RealBufferedSource; any other BufferedSource throws
        // ClassCastException. The wrapped source field is what OkHttp receives.
        return okhttp3.internal.Util.readBomAsCharset(((RealBufferedSource) source).source, charset);
    }
}
