/*
 * Callback for each Intent delivered to a registered receiver.
 */
package unnamed;

import android.content.Intent;

/**
 * Receives the app's broadcasts through a MiaoBroadcastReceiver.
 */
public interface BroadcastListener {
    void onBroadcast(Intent intent);
}
