/*
 * Partial redirect strategy that reads the redirect target from the response's first location
 * header.
 */
package unnamed;

import org.apache.commons.logging.Log;
import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolException;
import org.apache.http.client.RedirectStrategy;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.Args;

import java.net.URI;

public abstract class RedirectHandler implements RedirectStrategy {
    private static final String REDIRECT_LOCATIONS = "http.protocol.redirect-locations";
    private Log log;

    public URI getLocationURI(HttpResponse response, HttpContext context) throws ProtocolException {
        // A null response is rejected before any header lookup.
        Args.notNull(response, "HTTP response");
        Header firstHeader = response.getFirstHeader("location");
        // A redirect without a location header fails with a ProtocolException that quotes the
        // status line, for example "Received redirect response HTTP/1.1 302 Found but no location
        // header".
        if (firstHeader == null) {
            throw new ProtocolException("Received redirect response " + response.getStatusLine() + " but no location header");
        }
        firstHeader.getValue();
        throw null;
    }
}
