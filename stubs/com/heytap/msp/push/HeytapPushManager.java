// Stand-in for the OPPO/heytap push SDK (a service of another company, not served by Maven Central):
// no heytap push service is present, so nothing is registered.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

public final class HeytapPushManager {
    private HeytapPushManager() {
    }

    public static void init(Context context, boolean debug) {
    }

    /** No heytap push service is on this device. */
    public static boolean isSupportPush(Context context) {
        return false;
    }

    /** Registers nothing: the callback hears a failed registration with no token. */
    public static void register(Context context, String appKey, String appSecret,
            ICallBackResultService callback) {
        if (callback != null) {
            callback.onRegister(-1, null);
        }
    }

    public static void requestNotificationPermission() {
    }
}
