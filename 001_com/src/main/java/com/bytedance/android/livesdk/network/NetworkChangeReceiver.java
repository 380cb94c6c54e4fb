/*
 * Watches connectivity-change broadcasts and tells listeners when the network type differs from
 * the last one recorded. bind registers the receiver and records the starting type, and unBind
 * unregisters it through the weakly held context. Listeners are held by weak references. Entries
 * whose listener has been collected stay in the list and are skipped when notifying.
 */
package com.bytedance.android.livesdk.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ss.android.common.util.NetworkUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class NetworkChangeReceiver extends BroadcastReceiver {
    private WeakReference<Context> contextRef;

    public void unBind() {
        // Any error from unregistering, such as the receiver never having been registered, is
        // swallowed.
        if (contextRef != null && contextRef.get() != null) {
            try {
                contextRef.get().unregisterReceiver(this);
            } catch (Exception e) {
                //ignore
            }
        }
    }

    public void addChangeListener(NetworkTypeListener listener) {
        listeners.add(new WeakReference<>(listener));
    }

    public interface NetworkTypeListener {
        public void onNetworkTypeChange(NetworkUtils.NetworkType type);
    }

    /**
     * Holds the last type seen. It stays NONE until bind or a broadcast updates it.
     */
    NetworkUtils.NetworkType networkType = NetworkUtils.NetworkType.NONE;

    public void bind(Context context) {
        contextRef = new WeakReference<>(context);
        if (context != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            context.registerReceiver(this, intentFilter);
        }
        // Recording the current type here sets the baseline, so the first broadcast only notifies
        // if the type has actually changed.
        networkType = NetworkUtils.getNetworkType(context);
    }

    private List<WeakReference<NetworkTypeListener>> listeners = new ArrayList<>();

    public void removeChangeListener(NetworkTypeListener listener) {
        for (WeakReference<NetworkTypeListener> ref : listeners) {
            if (ref!=null) {
                // Matches by identity and removes only the first match. The break is needed
                // because removing from the ArrayList inside the for-each loop would throw on the
                // next iteration.
                if (ref.get()==listener) {
                    listeners.remove(ref);
                    break;
                }
            }

        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }

        if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            NetworkUtils.NetworkType lastType = networkType;
            networkType = NetworkUtils.getNetworkType(context);
            // Listeners are called only on a real change; a broadcast that leaves the type the
            // same notifies nobody.
            if (listeners != null && lastType != networkType) { //判断是历史的networkType发生了变化
                for (WeakReference<NetworkTypeListener> ref : listeners) {
                    if (ref != null) {
                        NetworkTypeListener listener = ref.get();
                        if (listener != null) {
                            listener.onNetworkTypeChange(networkType);
                        }
                    }
                }
            }
        }
    }
}
