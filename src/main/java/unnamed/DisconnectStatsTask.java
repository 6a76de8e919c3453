/*
 * Holds one disconnection's details and reports them to ConnectionStats when run. The constructor
 * only copies its nine arguments into final fields, so a task's values are fixed once built and
 * can be handed to another thread or executor. The run method passes them on in the same order
 * they were given.
 */
package unnamed;

import com.xiaomi.push.service.XMPushService;

public final class DisconnectStatsTask implements Runnable {

    public final XMPushService service;
    public final String host;
    public final boolean success;
    public final long connectedAt;
    public final int errorCode;
    public final long duration;
    public final int networkType;
    public final String reason;
    public final int retryCount;

    public DisconnectStatsTask(
            XMPushService service,
            String host,
            boolean success,
            long connectedAt,
            int errorCode,
            long duration,
            int networkType,
            String reason,
            int retryCount
    ) {
        this.service = service;
        this.host = host;
        this.success = success;
        this.connectedAt = connectedAt;
        this.errorCode = errorCode;
        this.duration = duration;
        this.networkType = networkType;
        this.reason = reason;
        this.retryCount = retryCount;
    }

    @Override
    public final void run() {
        // Any Exception from the stats call is logged with its message and dropped, so a failed
        // report never escapes run and never stops the thread running it.
        try {
            ConnectionStats.onDisconnection(
                    service,
                    host,
                    success,
                    connectedAt,
                    errorCode,
                    duration,
                    networkType,
                    reason,
                    retryCount
            );
        } catch (Exception e) {
            Logger2.log("DisconnectStatsSP onDisconnection exception: " + e.getMessage());
        }
    }

}
