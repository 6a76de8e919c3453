package unnamed;

import com.tordafen.miao.model.OKHttpClientFactory;

import java.io.IOException;

/**
 * Builds an HTTP request: its URL, method, body and headers.
 */
public class RequestBuilder {
    public final int kind;
    public final HeadersBuilder headers;
    private String url;
    private String method = "GET";
    private okhttp3.RequestBody body;

    public RequestBuilder(int kind) {
        this.kind = kind;
        this.headers = new HeadersBuilder(new okhttp3.Headers.Builder());
    }

    /** A builder holding everything of {@code request}. */
    public RequestBuilder(okhttp3.Request request) {
        this(4);
        this.url = request.url().toString();
        this.method = request.method();
        this.body = request.body();
        this.headers.builder.addAll(request.headers());
    }

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder setUrl(String url) {
        return url(url);
    }

    public RequestBuilder setPath(String url) {
        return url(url);
    }

    public RequestBuilder method(String method, ChannelOptions body) {
        this.method = method;
        this.body = body == null ? null : body.body;
        return this;
    }

    public RequestBuilder setMethod(String method, ChannelOptions body) {
        return method(method, body);
    }

    public RequestBuilder post(ChannelOptions body) {
        return method("POST", body);
    }

    public RequestBuilder body(ChannelOptions body) {
        return post(body);
    }

    public RequestBuilder setBody(ChannelOptions body) {
        return post(body);
    }

    public RequestBuilder setParams(ChannelOptions body) {
        return post(body);
    }

    /**
     * @throws IllegalStateException if no URL was given
     * @throws IllegalArgumentException if the URL is not http or https, or the method does not
     *                                  fit the body
     */
    public HttpRequest build() {
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        return new HttpRequest(new okhttp3.Request.Builder()
                .url(url)
                .headers(headers.builder.build())
                .method(method, body)
                .build());
    }

    /**
     * Sends the request through the app's shared client in the background; the answer is
     * discarded.
     */
    public void execute() {
        OKHttpClientFactory.getAsyncHttpClient().newCall(build()).enqueue(new ResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
            }
        });
    }
}
