package unnamed;

import org.apache.http.HttpHost;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.util.Arrays;

/**
 * A {@link java.net.ConnectException} that provides information
 * about the target of the connect attempt.
 */
public class HostConnectException extends ConnectException {

    /**
     * Keep this value fixed so that existing serialized forms stay readable.
     */
    private static final long serialVersionUID = -3194482710275220224L;

    /** The target that the connection attempt failed for. */
    private final HttpHost host;

    /**
     * Creates an exception with a new detail message and sets the remote target.
     *
     * @param cause   the original exception, or {@code null} if none; it is
     *                passed to {@link #initCause(Throwable)}
     * @param host the (remote) host to which a connection was attempted
     * @param local   addresses of the local end of the attempted connection
     */
    public HostConnectException(
            final IOException cause,
            final HttpHost host,
            final InetAddress... local) {
        // The message reads "Connect to <host> [<local>] failed: <msg>" or ends in " refused" when
        // there is no cause message. A null host prints as "remote host".
        super(new StringBuilder()
                .append("Connect to ")
                .append(host != null ? host.toHostString() : "remote host")
                .append((local != null && local.length > 0) ? (" " + Arrays.asList(local)) : "")
                .append((cause != null && cause.getMessage() != null) ? JsonUtils.appendMessage(cause, new StringBuilder(" failed: ")) : " refused")
                .toString());
        this.host = host;
        // super(String) sets no cause, so this is the first initCause call; null is allowed.
        initCause(cause);
    }

    @Deprecated
    public HostConnectException(final HttpHost host,
                                final ConnectException cause) {
        // The cast passes a null array, not an array holding null, so no local addresses are
        // printed.
        this((IOException)cause, host, (InetAddress[])null);
    }

    /**
     * Obtains the host of the failed connection attempt.
     *
     * @return the target host
     */
    public HttpHost getHost() {
        return this.host;
    }

}
