// Stand-in for the Xiaomi push SDK (a service of another company, not served by Maven Central):
// no Xiaomi push service is present, so registering does nothing.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public final class MiPushClient {
    private MiPushClient() {
    }

    /**
     * Does nothing in this stub; the SDK registers the app with Xiaomi push.
     */
    public static void registerPush(Context context, String appId, String appKey) {
    }
}
