/*
 * A scheduled job whose id is built from type and time, and whose run only logs the sample.
 */
package unnamed;

import com.xiaomi.push.service.XMPushService;

/**
 * One connection-quality sample: when it was taken, whether the network was up, and its type (1 a
 * packet or command, 3 a ping).
 */
public class PingTask extends ScheduledJob {
    public final XMPushService service;
    public final long time;
    public final boolean connected;
    public final int type;

    public PingTask(XMPushService service, long time, boolean connected, int type) {
        this.service = service;
        this.time = time;
        this.connected = connected;
        this.type = type;
    }

    @Override
    public String getJobId() {
        // Type 3 at time 1000 gives "ConnectionQuality3_1000"; two samples of the same type and
        // time share an id.
        return "ConnectionQuality" + type + "_" + time;
    }

    @Override
    public void run() {
        Logger2.debug("connection quality sample type " + type + " at " + time + (connected ? " connected" : " not connected"));
    }
}
