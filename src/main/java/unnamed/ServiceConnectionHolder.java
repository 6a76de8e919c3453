/*
 * Registers itself as the session's connection when built, so the session can reach it later. Once
 * the service binds, onServiceConnected hands the binder to a SwitchTask on a new thread.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * The connection of a {@link ServiceSession}: once bound, {@link SwitchTask} of the given kind
 * (10 or 11) reads the service on a worker thread and ends the session.
 */
public final class ServiceConnectionHolder implements ServiceConnection {
    public final Object session;
    public final int kind;

    public ServiceConnectionHolder(ServiceSession session, int kind) {
        this.session = session;
        this.kind = kind;
        session.connection = this;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Runs on a fresh thread to keep the work off the main thread, where Android delivers this
        // callback; each connect starts another thread.
        new Thread(new SwitchTask(kind, this, service)).start();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
