/*
 * Runs one of three OkHttp background jobs on the task queue, chosen by kind: sending a ping on an
 * HTTP/2 connection, cleaning a connection pool, or invoking a stored function. Every instance is
 * created as a cancelable task.
 */
package unnamed;

import okhttp3.internal.http2.Http2Connection;

public final class ConnectionReaperTask extends okhttp3.internal.concurrent.Task {
    public final int kind;
    public final Object target;

    @Override
    public final long runOnce() {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0: {
                // A failed write fails the connection.
                ((Http2Connection) obj).writePing(false, 2, 0);
                // Returning -1 tells the task runner not to schedule this task again.
                return -1L;
            }
            case 1:
                // cleanup returns the nanoseconds to wait before its next run, so the pool task
                // keeps rescheduling itself until cleanup returns -1.
                return ((okhttp3.internal.connection.RealConnectionPool) obj).cleanup(System.nanoTime());
            default:
                NullaryFunction nullaryFunction = (NullaryFunction) obj;
                nullaryFunction.invoke();
                return -1L;
        }
    }

    public ConnectionReaperTask(Object obj, String str, int i) {
        super(str, true);
        this.kind = i;
        this.target = obj;
    }

    /**
     * Shortcut for kind 0, the ping job.
     */
    public ConnectionReaperTask(String str, Http2Connection http2Connection) {
        super(str, true);
        this.kind = 0;
        this.target = http2Connection;
    }
}
