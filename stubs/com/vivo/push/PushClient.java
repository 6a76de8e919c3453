// Stand-in for the vivo push SDK (a service of another company, not served by Maven Central):
// no vivo push service is present, so push is never turned on and there is no reg id.
package com.vivo.push;

import android.content.Context;

import com.vivo.push.util.VivoPushException;

public class PushClient {
    /** The state vivo's SDK reports on a system that does not support push. */
    public static final int STATE_NOT_SUPPORTED = 101;
    private static final PushClient INSTANCE = new PushClient();

    private PushClient() {
    }

    public static PushClient getInstance(Context context) {
        return INSTANCE;
    }

    public void initialize() throws VivoPushException {
    }

    /**
     * Reports STATE_NOT_SUPPORTED at once in this stub; vivo's SDK asks its push service and
     * reports that result.
     */
    public void turnOnPush(IPushActionListener listener) {
        if (listener != null) {
            listener.onStateChanged(STATE_NOT_SUPPORTED);
        }
    }

    public String getRegId() {
        return null;
    }
}
