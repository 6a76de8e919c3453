/*
 * Wraps an OkHttp request by handing it unchanged to Request's constructor.
 */
package unnamed;

public final class HttpRequest extends Request {

    public HttpRequest(okhttp3.Request request) {
        super(request);
    }
}
