/*
 * Wraps an okhttp request. newBuilder copies its URL, method, body and headers into a
 * RequestBuilder, from which a changed request can be made.
 */
package unnamed;

/**
 * An HTTP request, as okhttp sends it.
 */
public class Request {
    public final okhttp3.Request request;

    public Request(okhttp3.Request request) {
        this.request = request;
    }

    public RequestBuilder newBuilder() {
        return new RequestBuilder(request);
    }
}
