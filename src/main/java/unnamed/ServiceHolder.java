/*
 * Volatile, so a service stored on one thread is seen by readers on others; the field is null
 * until one is stored.
 */
package unnamed;

import com.xiaomi.push.service.XMPushService;

/** The running push service, when this process hosts one. */
public final class ServiceHolder {
    public static volatile XMPushService service;
}
