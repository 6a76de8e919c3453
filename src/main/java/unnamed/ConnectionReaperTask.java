package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class ConnectionReaperTask extends QueuedTask {
    public final int kind;
    public final Object target;

    @Override
    public final long runOnce() {
        int kind = this.kind;
        int idleCount = 0;
        long delay = -1L;
        Object obj = this.target;
        switch (kind) {
            case 0: {
                Http2Connection http2Connection = (Http2Connection) obj;
                try {
                    http2Connection.writer.w(2, 0, false);
                } catch (IOException e) {
                    http2Connection.failConnection(e);
                }
                return -1L;
            }
            case 1: {
                ConnectionPool2 connectionPool = (ConnectionPool2) obj;
                long nanoTime = System.nanoTime();
                long longestIdle = Long.MIN_VALUE;
                PooledConnection longestIdleConnection = null;
                int inUseCount = 0;
                for (PooledConnection connection : (ConcurrentLinkedQueue<PooledConnection>) connectionPool.connections) {
                    synchronized (connection) {
                        if (connectionPool.pruneLeaked(connection, nanoTime) > 0) {
                            inUseCount++;
                        } else {
                            idleCount++;
                            long idleDuration = nanoTime - connection.idleAtNanos;
                            if (idleDuration > longestIdle) {
                                longestIdleConnection = connection;
                                longestIdle = idleDuration;
                            }
                        }
                    }
                }
                long keepAlive = connectionPool.keepAliveDurationNs;
                if (longestIdle < keepAlive && idleCount <= 5) {
                    if (idleCount > 0) {
                        delay = keepAlive - longestIdle;
                    } else if (inUseCount > 0) {
                        delay = keepAlive;
                    }
                } else {
                    synchronized (longestIdleConnection) {
                        delay = 0L;
                        if (!longestIdleConnection.allocations.isEmpty()) {
                            return delay;
                        }
                        if (longestIdleConnection.idleAtNanos + longestIdle != nanoTime) {
                            return delay;
                        }
                        longestIdleConnection.noNewExchanges = true;
                        connectionPool.connections.remove(longestIdleConnection);
                    }
                    Socket socket = longestIdleConnection.socket;
                    IoUtil.closeQuietly(socket);
                    if (connectionPool.connections.isEmpty()) {
                        connectionPool.routeDatabase.onEmpty();
                    }
                }
                return delay;
            }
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

    public ConnectionReaperTask(String str, Http2Connection http2Connection) {
        super(str, true);
        this.kind = 0;
        this.target = http2Connection;
    }
}
