/*
 * Hands an okhttp body to ChannelOptions, whose body field RequestBuilder.method unwraps.
 */
package unnamed;

/**
 * A form request body.
 */
public class RequestBody extends ChannelOptions {

    public RequestBody(okhttp3.RequestBody body) {
        super(body);
    }
}
