/*
 * A Call that adds nothing to its superclass and only passes the client and request on.
 */
package unnamed;

public final class RequestCall extends Call {

    public RequestCall(AsyncHttpClient client, Request request) {
        super(client, request);
    }
}
