// Stand-in for the Xiaomi push SDK's client-report settings (com.xiaomi.mipush.sdk.i; a service of
// another company, not served by Maven Central): no Xiaomi registration exists, so it has no app id.
package com.xiaomi.mipush.sdk;

public class i {
    /** The registered app id, or null when push is not registered. */
    public String a() {
        return null;
    }
}
