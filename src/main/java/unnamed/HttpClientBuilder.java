/*
 * Mutable settings: an interceptor list that starts empty and a read timeout of ten seconds.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of a new {@link AsyncHttpClient}.
 */
public final class HttpClientBuilder {
    public final List<Interceptor> interceptors = new ArrayList<>();
    public int readTimeoutMillis = 10000;
}
