package unnamed;

import java.net.URI;

public abstract class RedirectHandler implements RedirectPolicy {
    private static final String REDIRECT_LOCATIONS = "http.protocol.redirect-locations";
    private Logger log;

    /**
     * Requires a non-null response; a redirect without a location header is rejected with a
     * ProtocolException quoting the status line.
     */
    public URI getLocationURI(HttpResponse response, HttpContext context) throws ProtocolException {
        Args.notNull(response, "HTTP response");
        Header firstHeader = response.getFirstHeader("location");
        if (firstHeader == null) {
            throw new ProtocolException("Received redirect response " + response.getStatusLine() + " but no location header");
        }
        firstHeader.getValue();
        throw null;
    }
}
