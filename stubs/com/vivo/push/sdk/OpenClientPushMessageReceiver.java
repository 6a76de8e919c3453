// Stand-in for the vivo push SDK (a service of another company, not served by Maven Central):
// hands a delivered reg id or a clicked notification on to the subclass.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    public static final String EXTRA_REG_ID = "regId";
    public static final String EXTRA_MSG_ID = "msgId";
    public static final String EXTRA_SKIP_CONTENT = "skipContent";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra(EXTRA_REG_ID)) {
            onReceiveRegId(context, intent.getStringExtra(EXTRA_REG_ID));
        }
        if (intent.hasExtra(EXTRA_MSG_ID)) {
            UPSNotificationMessage message = new UPSNotificationMessage();
            message.setMsgId(intent.getLongExtra(EXTRA_MSG_ID, 0));
            message.setSkipContent(intent.getStringExtra(EXTRA_SKIP_CONTENT));
            onNotificationMessageClicked(context, message);
        }
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }
}
