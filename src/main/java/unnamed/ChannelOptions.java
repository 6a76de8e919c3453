/*
 * Wraps an okhttp3.RequestBody, and offers a factory that builds a ByteRequestBody from raw bytes
 * and a media type.
 */
package unnamed;

/**
 * A request body, handed to okhttp as the okhttp3.RequestBody it holds.
 */
public class ChannelOptions {
    public final okhttp3.RequestBody body;

    public ChannelOptions(okhttp3.RequestBody body) {
        this.body = body;
    }

    /**
     * Returns the new ByteRequestBody itself, not wrapped in a ChannelOptions.
     */
    public static ByteRequestBody create(byte[] bytes, MediaType mediaType) {
        return new ByteRequestBody(bytes, mediaType);
    }
}
