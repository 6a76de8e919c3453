/*
 * Base okio Source that reads body bytes from the connection's shared source. Its timeout is
 * wrapped in a ForwardingTimeout so the underlying timeout can be detached when the body ends. If
 * a read throws, it flags the carrier to take no new exchanges, ends the body and rethrows.
 */
package unnamed;

import java.io.IOException;

/** @noinspection all*/
public abstract class ConnectionSource implements okio.Source {
    public final ConnectionContext connection;
    public final okio.ForwardingTimeout timeout;
    public boolean closed;

    public ConnectionSource(ConnectionContext connection) {
        this.connection = connection;
        this.timeout = new okio.ForwardingTimeout(connection.source.timeout());
    }

    @Override
    public final okio.Timeout timeout() {
        return this.timeout;
    }

    /**
     * Repeat calls return at once once state is 6. Only state 5 moves to 6. Any other state is
     * passed with a "state: " message to ThrowHelper.
     */
    public final void finishClose() {
        ConnectionContext connection = this.connection;
        int state = connection.state;
        if (state == 6) {
            return;
        }
        if (state == 5) {
            okio.ForwardingTimeout timeout = this.timeout;
            // The previous delegate is detached before its deadline and timeout are cleared.
            okio.Timeout delegate = timeout.delegate();
            timeout.setDelegate(okio.Timeout.NONE);
            delegate.clearDeadline();
            delegate.clearTimeout();
            connection.state = 6;
        } else {
            ThrowHelper.throwIllegalStateWithInt(connection.state, "state: ");
        }
    }

    @Override
    public long read(okio.Buffer sink, long byteCount) throws IOException {
        ConnectionContext connection = this.connection;
        try {
            return connection.source.read(sink, byteCount);
        } catch (IOException e) {
            // The connection is flagged before state changes so that no new exchange starts on a
            // failed connection.
            connection.carrier.setNoNewExchanges(true);
            finishClose();
            throw e;
        }
    }
}
