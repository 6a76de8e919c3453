/*
 * Handles events from the PushClient SDK. A new registration ID replaces AppConstants.pushToken,
 * and a notification click is only logged with its message ID and skip content.
 */
package com.tordafen.miao.push;

import android.content.Context;
import android.util.Log;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import unnamed.AppConstants;

public class VivoMessageReceiver extends OpenClientPushMessageReceiver {
    public static final String TAG = "VivoMessageReceiver";

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message)
    {
        String customContent = message.getSkipContent();//获取客户端自定义参数
        String log = "\u901a\u77e5\u70b9\u51fb msgId " + message.getMsgId() + " ;customContent=" + customContent;
        Log.d(TAG, log);

    }

    @Override
    public void onReceiveRegId(Context context, String regId)
    {
        // Overwrites any token stored earlier, including one written by PushTokenRecevier.
        AppConstants.pushToken = regId;
    }
}
