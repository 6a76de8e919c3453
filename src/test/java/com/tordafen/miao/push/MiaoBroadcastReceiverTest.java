/*
 * Registers a MiaoBroadcastReceiver for the login and restart-session actions through
 * ReceiverRegistry, then sends a restart-session broadcast limited to the app's package. After the
 * main looper is idled, the listener must have heard that broadcast exactly once. Once the
 * receiver is unregistered, the same broadcast must add nothing to the list.
 */
package com.tordafen.miao.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.tordafen.miao.activity.MiaoBroadcastReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ReceiverRegistry;

/** The app's own broadcasts reach a registered listener, and none after it is unregistered. */
@RunWith(RobolectricTestRunner.class)
public class MiaoBroadcastReceiverTest {
    @Test
    public void restartSessionReachesListenerUntilUnregistered() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> heard = new ArrayList<>();
        // The lambda records each delivered action, so the list shows both what arrived and how
        // many times.
        MiaoBroadcastReceiver receiver = new MiaoBroadcastReceiver(intent -> heard.add(intent.getAction()));
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_user_login");
        filter.addAction("action_user_restart_session");
        ReceiverRegistry.registerReceiver(context, receiver, filter);

        // setPackage limits the broadcast to this app.
        Intent intent = new Intent("action_user_restart_session").setPackage(context.getPackageName());
        context.sendBroadcast(intent);
        // Robolectric delivers broadcasts on the main looper, so it must be idled before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("action_user_restart_session"), heard);

        // Unregistering through the Context undoes the registration made by ReceiverRegistry; the
        // unchanged count of 1 confirms it.
        context.unregisterReceiver(receiver);
        context.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, heard.size());
    }
}
