// Stand-in for the live-stream SDK's broadcast receiver registration host.
package com.bytedance.android.livesdkapi.depend.model.broadcast;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

public interface BroadcastReceiverHost {
    void registerReceiver(BroadcastReceiver receiver, IntentFilter intentFilter);

    void unregisterReceiver(BroadcastReceiver receiver);
}
