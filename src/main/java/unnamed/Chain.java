/*
 * One-method interface that an interceptor calls to pass its request on and get back the response.
 */
package unnamed;

import java.io.IOException;

/**
 * The rest of the way of a request through the interceptors to the network.
 */
public interface Chain {
    Response proceed(Request request) throws IOException;
}
