/*
 * Forwards every received Intent to the BroadcastListener given at construction.
 */
package com.tordafen.miao.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.BroadcastListener;

public class MiaoBroadcastReceiver extends BroadcastReceiver {

    public final BroadcastListener listener;

    public MiaoBroadcastReceiver(BroadcastListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // With a null listener, broadcasts are received and dropped.
        if (listener != null) {
            listener.onBroadcast(intent);
        }
    }
}
