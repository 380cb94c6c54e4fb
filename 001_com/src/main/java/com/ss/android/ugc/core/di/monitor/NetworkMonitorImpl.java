package com.ss.android.ugc.core.di.monitor;

import android.content.Context;

import com.ss.android.ugc.core.di.network.NetworkMonitor;

/**
 * {@link NetworkMonitor} under the name that some callers use.
 */
public class NetworkMonitorImpl extends NetworkMonitor {

    public NetworkMonitorImpl(Context context) {
        super(context);
    }
}
