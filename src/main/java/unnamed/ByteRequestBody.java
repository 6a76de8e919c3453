/*
 * Builds an okhttp request body from a byte array and hands it to ChannelOptions.
 */
package unnamed;

/**
 * A request body of bytes held in memory; a null media type sends no content type.
 */
public final class ByteRequestBody extends ChannelOptions {

    public ByteRequestBody(byte[] bytes, MediaType mediaType) {
        super(okhttp3.RequestBody.create(bytes, mediaType == null ? null : mediaType.mediaType));
    }
}
