/*
 * Lets the app's ResponseBody types read an okhttp body: the length and media type pass straight
 * through, and the byte source is made on first use and then reused.
 */
package unnamed;

/**
 * The body of a {@link Response}, read from okhttp's response body.
 */
public final class RealResponseBody extends ResponseBody {
    public final okhttp3.ResponseBody body;
    private BufferedSource source;

    public RealResponseBody(okhttp3.ResponseBody body) {
        this.body = body;
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public MediaType contentType() {
        okhttp3.MediaType type = body.contentType();
        // okhttp reports an unknown media type as null, so null is passed on instead of being
        // wrapped.
        return type == null ? null : new MediaType(type);
    }

    /** Always the same source, so that {@link #close} releases the one handed out. */
    @Override
    public synchronized BufferedSource source() {
        if (source == null) {
            source = new RealBufferedSource(body.source());
        }
        return source;
    }
}
