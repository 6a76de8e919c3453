/*
 * Records the connection's first transition out of the binding state and then queues a
 * ConnectionStateJob on the push service for every transition.
 */
package unnamed;

import com.xiaomi.push.service.XMPushService;

public final class ConnectionStateListener implements TransitionListener {

    public XMPushService service;
    public com.xiaomi.push.service.a connection;
    public PushClientSession manager;
    public SessionState state;
    public int reason;
    public boolean handled;

    @Override
    public final void onTransition(
            final SessionState from, SessionState to, int reason
    ) {
        // Only the first transition that leaves binding is stored; later ones keep the saved state
        // and reason, but still queue a job below.
        if (!this.handled && from == SessionState.binding) {
            this.state = to;
            this.reason = reason;
            this.handled = true;
        }
        service.a(new ConnectionStateJob(this));
    }

}
