package com.selroNex.sdk.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selroNex.sdk.ObfuscatedStrings;

public class IabBroadcastReceiver extends BroadcastReceiver {
    public static final String ACTION = ObfuscatedStrings.decrypt("");
    private final BroadcastListener listener;

    public interface BroadcastListener {
        void onBroadcastReceived();
    }

    public IabBroadcastReceiver(BroadcastListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null != listener) {
            listener.onBroadcastReceived();
        }
    }
}
