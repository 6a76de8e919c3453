package unnamed;

import java.io.IOException;

/** @noinspection all*/
public abstract class ConnectionSource implements mx0 {
    public final ConnectionContext connection;
    public final bx timeout;
    public boolean closed;

    public ConnectionSource(ConnectionContext connection) {
        this.connection = connection;
        this.timeout = new bx(((s9) connection.source).a());
    }

    @Override
    public final b11 a() {
        return this.timeout;
    }

    public final void finishClose() {
        ConnectionContext connection = this.connection;
        int state = connection.state;
        // State 6 means already closed, so repeat calls return quietly. Only state 5 moves to 6,
        // and any other state throws.
        if (state == 6) {
            return;
        }
        if (state == 5) {
            bx timeout = this.timeout;
            // The previous delegate is detached before its a() and b() run.
            b11 delegate = timeout.e;
            timeout.e = b11.d;
            delegate.a();
            delegate.b();
            connection.state = 6;
        } else {
            ThrowHelper.throwIllegalStateWithInt(connection.state, "state: ");
        }
    }

    @Override
    public long n(Buffer2 sink, long byteCount) {
        ConnectionContext connection = this.connection;
        try {
            return ((s9) connection.source).n(sink, byteCount);
        } catch (Exception e) {
            // the underlying source may throw IOException without declaring it
            if (e instanceof IOException) {
                ((go0) connection.carrier).k();
                // If finishClose throws because the state is not 5 or 6, that exception replaces
                // the original one.
                finishClose();
            }
            throw e;
        }
    }
}
