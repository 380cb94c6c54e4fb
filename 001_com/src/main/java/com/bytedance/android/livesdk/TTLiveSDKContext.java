package com.bytedance.android.livesdk;

import com.bytedance.android.livesdk.di.HostApi;
import com.bytedance.android.livesdk.di.HostServiceAdapter;
import com.bytedance.android.livesdkapi.TTLiveSDK;
import com.bytedance.android.livesdkapi.service.IHostService;

/**
 * Gives live code the host services that the app handed to the SDK at start, through
 * {@link HostServiceAdapter}. Null until the host has initialized the SDK.
 */
public final class TTLiveSDKContext {
    private static volatile HostApi hostApi;
    private static volatile IHostService adaptedFrom;

    private TTLiveSDKContext() {
    }

    public static HostApi getHostService() {
        IHostService service = TTLiveSDK.getHostService();
        if (service == null) {
            return null;
        }
        if (hostApi == null || adaptedFrom != service) {
            synchronized (TTLiveSDKContext.class) {
                if (hostApi == null || adaptedFrom != service) {
                    hostApi = HostServiceAdapter.fromHostService(service);
                    adaptedFrom = service;
                }
            }
        }
        return hostApi;
    }
}
