/*
 * Builds an okhttp client from HttpClientBuilder's read timeout and interceptors, and hands out an
 * AsyncCall for each request; send and sendRequest do exactly what newCall does.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * An HTTP client: okhttp's, with the interceptors and read timeout of its builder.
 */
public final class AsyncHttpClient {
    public final okhttp3.OkHttpClient client;

    public AsyncHttpClient(HttpClientBuilder builder) {
        okhttp3.OkHttpClient.Builder ok = new okhttp3.OkHttpClient.Builder()
                .readTimeout(builder.readTimeoutMillis, TimeUnit.MILLISECONDS);
        for (final Interceptor interceptor : builder.interceptors) {
            // Each interceptor gets okhttp's chain wrapped in a RealChain, and the response it
            // returns goes back to okhttp; interceptors run in the builder's order.
            ok.addInterceptor(chain -> interceptor.intercept(new RealChain(chain)).response);
        }
        this.client = ok.build();
    }

    public Call newCall(Request request) {
        return new AsyncCall(this, request);
    }

    public Call sendRequest(Request request) {
        return newCall(request);
    }

    public Call send(Request request) {
        return newCall(request);
    }
}
