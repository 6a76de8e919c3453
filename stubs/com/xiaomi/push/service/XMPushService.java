// Stand-in for the Xiaomi push SDK (a service of another company, not served by Maven Central):
// the push service holds no connection and stops when started.
package com.xiaomi.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.WrappedException;

public class XMPushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Stops at once in this stub, unlike the SDK's service, which stays running and handles
        // the intent.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /** Sends a packet of packageName's app; with no connection held, the packet is dropped. */
    public void a(String packageName, byte[] packet, boolean encrypted) {
    }

    /** The link to the push server. */
    public interface Connection {
        /** Unbinds channel chid of user userId. */
        void c(String chid, String userId) throws WrappedException;
    }

    /** The service's connection, or null while none is held: always, here. */
    public static Connection a_4(XMPushService service) {
        return null;
    }

    /** Closes the connection for reason after error; with none held there is nothing to close. */
    public void a(int reason, Exception error) {
    }

    /** Handles an intent sent to the service at time; with no connection held it is dropped. */
    public static void a(XMPushService service, Intent intent, long time) {
    }
}
