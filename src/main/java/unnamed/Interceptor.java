/*
 * Implementations receive the chain and return the response to use, or throw IOException.
 */
package unnamed;

import java.io.IOException;

/**
 * Sees each request on its way out and may replace it, or the response.
 */
public interface Interceptor {
    Response intercept(Chain chain) throws IOException;
}
