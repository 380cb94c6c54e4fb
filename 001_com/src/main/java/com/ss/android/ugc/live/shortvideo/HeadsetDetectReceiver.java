/*
 * Broadcast receiver subclass that keeps a headset state and a Bluetooth flag as instance fields.
 */
package com.ss.android.ugc.live.shortvideo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HeadsetDetectReceiver extends BroadcastReceiver {
    private int state;
    private boolean isBluetooth;

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
