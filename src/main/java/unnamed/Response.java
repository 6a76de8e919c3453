/*
 * Wraps an okhttp response, copying its status code and wrapping its body in a RealResponseBody. A
 * response without a body leaves body null, so callers must check it.
 */
package unnamed;

/**
 * An HTTP response: its status code and body.
 */
public final class Response {
    public final okhttp3.Response response;
    public final int code;
    public final ResponseBody body;

    public Response(okhttp3.Response response) {
        this.response = response;
        this.code = response.code();
        this.body = response.body() == null ? null : new RealResponseBody(response.body());
    }
}
