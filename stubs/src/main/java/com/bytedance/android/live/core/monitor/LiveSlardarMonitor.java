// Stand-in for the live-stream SDK's monitor reporter (reports are dropped).
package com.bytedance.android.live.core.monitor;

import java.util.Map;

public final class LiveSlardarMonitor {
    private LiveSlardarMonitor() {
    }

    public static void monitorStatus(String serviceName, int status, Map<String, Object> extra) {
    }
}
