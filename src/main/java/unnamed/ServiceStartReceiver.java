/*
 * Forwards every received broadcast intent to the push service's onStart, always passing 1 as the
 * start id; the receiving Context is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.push.service.XMPushService;

public final class ServiceStartReceiver extends BroadcastReceiver {

  public final XMPushService service;

  public ServiceStartReceiver(XMPushService service) {
    this.service = service;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    service.onStart(intent, 1);
  }
}
