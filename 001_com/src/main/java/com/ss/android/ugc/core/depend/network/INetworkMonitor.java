/*
 * Reports the current network type and emits each network change as a pair of network types.
 */
package com.ss.android.ugc.core.depend.network;

import android.util.Pair;

import com.ss.android.common.util.NetworkUtils.NetworkType;

import io.reactivex.Observable;

public interface INetworkMonitor {
    NetworkType currentNetworkType();

    Observable<Pair<NetworkType, NetworkType>> networkChangeEvent();
}
