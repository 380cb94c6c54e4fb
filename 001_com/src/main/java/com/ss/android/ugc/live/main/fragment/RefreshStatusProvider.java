package com.ss.android.ugc.live.main.fragment;

import android.arch.lifecycle.LiveData;

import com.ss.android.ugc.core.network.NetworkStat;

/**
 * Provides the current position and the refresh status.
 */
public interface RefreshStatusProvider {


    /**
     * refresh status
     */
    LiveData<NetworkStat> getRefreshStat();

    /**
     * list position liveData
     */
    LiveData<Integer> currentPosition();

}
