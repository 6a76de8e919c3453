/*
 * Runnable that reports a push-service reconnection at the given timestamp to ConnectionStats. Any
 * exception is logged and swallowed, so it never escapes run.
 */
package unnamed;

import com.xiaomi.push.service.XMPushService;

public final class ReconnectTask implements Runnable {
	public final XMPushService service;
	public final long timestamp;

	public ReconnectTask(XMPushService service, long timestamp) {
		this.service = service;
		this.timestamp = timestamp;
	}

	@Override
	public final void run() {
		try {
			ConnectionStats.onReconnection(this.service, this.timestamp);
		} catch (Exception e) {
			Logger2.d("DisconnectStatsSP onReconnection exception: " + e.getMessage());
		}
	}
}
