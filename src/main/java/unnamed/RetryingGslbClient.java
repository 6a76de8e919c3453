/*
 * Resolves hosts through the parent class, substituting the override host for the fallback when
 * the override config is enabled, and reports each resolution failure before passing it on.
 */
package unnamed;

import com.xiaomi.push.service.XMPushService;

import java.io.IOException;
import java.util.ArrayList;

public final class RetryingGslbClient extends NetworkMonitor {


    public RetryingGslbClient(XMPushService service, PushConfig xmpushConfig, String generator, String s) {
        super(service, xmpushConfig, generator, s);
    }

    @Override
    public final String resolveHost(ArrayList list, String host, String fallbackHost) throws IOException {
        String hosts = null;
        try {
            hosts = super.resolveHost(list, host, HostOverrideConfig.INSTANCE.enabled ? HostOverride.getHost() : fallbackHost);
        } catch (IOException e) {
            // The report carries 1 when the device has a connection and 0 otherwise; the exception
            // is then rethrown unchanged.
            int connected = NetworkUtils.isConnected(NetworkMonitor.context) ? 1 : 0;
            StatsReporter.report(StatsEvent.GSLB_ERR.getCode(), 1, connected, null);
            throw e;
        }
        return hosts;
    }

}
