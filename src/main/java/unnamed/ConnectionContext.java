/*
 * Mutable fields shared with ConnectionSource: the protocol state, the response body source and
 * the connection carrying it.
 */
package unnamed;

/**
 * An HTTP/1 exchange's connection state, as {@link ConnectionSource} reads it: state 5 while a
 * body is read, 6 once closed.
 */
public class ConnectionContext {
    public int state;
    public okio.BufferedSource source;
    public okhttp3.internal.connection.RealConnection carrier;
}
