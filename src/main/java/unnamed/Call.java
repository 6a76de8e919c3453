/*
 * Wraps an okhttp call made from the client's request and reports its outcome through a
 * ResponseCallback.
 */
package unnamed;

import java.io.IOException;

/**
 * One request sent through an {@link AsyncHttpClient}.
 */
public class Call {
    public final okhttp3.Call call;

    public Call(AsyncHttpClient client, Request request) {
        // An okhttp call can be enqueued only once, so each Call sends its request one time.
        this.call = client.client.newCall(request.request);
    }

    /**
     * Sends the request in the background and hands the outcome to {@code callback} on okhttp's
     * thread; the response is closed once the callback returns.
     */
    public void enqueue(final ResponseCallback callback) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call c, IOException e) {
                callback.onFailure(Call.this, e);
            }

            @Override
            public void onResponse(okhttp3.Call c, okhttp3.Response response) throws IOException {
                // The wrapper passed on must not be read after onResponse returns, because the
                // body is closed then.
                try (okhttp3.Response r = response) {
                    callback.onResponse(Call.this, new Response(r));
                }
            }
        });
    }

    /** Same as {@link #enqueue}. */
    public void execute(ResponseCallback callback) {
        enqueue(callback);
    }
}
