/*
 * Tracks the device's network type and publishes each change as a (previous, current) pair. The
 * constructor reads the current type first and then registers a receiver for connectivity
 * broadcasts. Each broadcast updates currentNetworkType and emits the pair through publishSubject,
 * which is what networkChangeEvent returns.
 */
package com.ss.android.ugc.core.di.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Pair;

import com.ss.android.common.util.NetworkUtils;
import com.ss.android.common.util.NetworkUtils.NetworkType;
import com.ss.android.ugc.core.depend.network.INetworkMonitor;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class NetworkMonitor implements INetworkMonitor {
    /**
     * Being a PublishSubject, it gives subscribers only the pairs emitted after they subscribe, so
     * the starting type must be read from currentNetworkType().
     */
    public final PublishSubject<Pair<NetworkType, NetworkType>> publishSubject = PublishSubject.create();
    public NetworkType currentNetworkType;
    private NetworkChangeReceiver receiver;

    @Override
    public NetworkType currentNetworkType() {
        return currentNetworkType;
    }

    @Override
    public Observable<Pair<NetworkType, NetworkType>> networkChangeEvent() {
        return publishSubject;
    }

    public NetworkMonitor(Context context) {
        currentNetworkType = NetworkUtils.getNetworkType(context);
        registerReceiver(context);
    }

    private void registerReceiver(Context context) {
        // The receiver is created once and reused if registration runs again.
        if (receiver == null) {
            receiver = new NetworkChangeReceiver();
        }
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(receiver, intentFilter);
    }

    /**
     * 监听网络切换事件
     */
    private class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                // The old value is captured before it is overwritten so the pair carries both. A
                // pair is emitted for every broadcast, even when both types are equal.
                NetworkType last = currentNetworkType;
                currentNetworkType = NetworkUtils.getNetworkType(context);
                publishSubject.onNext(Pair.create(last, currentNetworkType));
            }
        }
    }
}
