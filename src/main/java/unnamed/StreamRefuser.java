/*
 * HTTP/2 connection listener that immediately closes every stream the peer opens with
 * REFUSED_STREAM.
 */
package unnamed;

public final class StreamRefuser extends okhttp3.internal.http2.Http2Connection.Listener {
    @Override
    public final void onStream(okhttp3.internal.http2.Http2Stream stream) throws java.io.IOException {
        stream.close(okhttp3.internal.http2.ErrorCode.REFUSED_STREAM, null);
    }
}
