// Stand-in for the Xiaomi push SDK (a service of another company, not served by Maven Central):
// network changes wake no push service.
package com.xiaomi.push.service.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkStatusReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /** The SDK's work on a network change, run off the main thread: none without a push service. */
    public static void a(NetworkStatusReceiver receiver, Context context) {
    }
}
