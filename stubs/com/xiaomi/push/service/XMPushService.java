// Stand-in for the Xiaomi push SDK (a service of another company, not served by Maven Central):
// the push service holds no connection and stops when started.
package com.xiaomi.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class XMPushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /** Sends a packet of packageName's app; with no connection held, the packet is dropped. */
    public void a(String packageName, byte[] packet, boolean encrypted) {
    }
}
