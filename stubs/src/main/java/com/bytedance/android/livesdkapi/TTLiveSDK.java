// Stand-in for the live-stream SDK's entry point; no SDK is linked, so no live service exists.
package com.bytedance.android.livesdkapi;

import com.bytedance.android.livesdkapi.service.ILiveService;
import com.bytedance.android.livesdkapi.service.IHostService;

public final class TTLiveSDK {
    private static volatile ILiveService liveService;
    private static volatile IHostService hostService;

    private TTLiveSDK() {
    }

    public static void initialize(IHostService host, boolean debug) {
        hostService = host;
    }

    public static void delayInit() {
    }

    public static void initGiftResource() {
    }

    public static ILiveService getLiveService() {
        return liveService;
    }

    public static IHostService getHostService() {
        return hostService;
    }
}
