/*
 * Adapts okhttp's interceptor chain to the app's Chain type: the incoming request is wrapped once,
 * when the object is built. proceed unwraps the app's request, forwards it to okhttp and wraps
 * what comes back in a Response.
 */
package unnamed;

import java.io.IOException;

/**
 * A {@link Chain} over okhttp's interceptor chain.
 */
public final class RealChain implements Chain {
    public final okhttp3.Interceptor.Chain chain;
    public final Request request;

    public RealChain(okhttp3.Interceptor.Chain chain) {
        this.chain = chain;
        this.request = new HttpRequest(chain.request());
    }

    @Override
    public Response proceed(Request request) throws IOException {
        return new Response(chain.proceed(request.request));
    }
}
