/*
 * Binds one request to the AsyncHttpClient that created it, through Call.
 */
package unnamed;

public final class AsyncCall extends Call {

    public AsyncCall(AsyncHttpClient client, Request request) {
        super(client, request);
    }
}
