/*
 * Sends the bridge's monitoring calls to the host's static MonitorManager methods, each one
 * passing service, metric, code, value and JSON arguments unchanged. The class keeps no state, so
 * its five methods can be called in any order.
 */
package com.ss.android.ugc.live.shortvideo.proxy.depend;

import com.ss.android.ugc.core.analytics.MonitorManager;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveMonitor;

import javax.inject.Inject;

import org.json.JSONObject;

public class ILiveMonitorImpl implements ILiveMonitor {
    @Override
    public void monitorCommonLog(String service, String metric, JSONObject extra) {
        MonitorManager.monitorCommonLog(service, metric, extra);
    }

    @Override
    public void monitorDirectOnTimer(String service, String metric, float value) {
        MonitorManager.monitorDirectOnTimer(service, metric, value);
    }

    @Override
    public void monitorDuration(String service, JSONObject category, JSONObject value) {
        MonitorManager.monitorDuration(service, category, value);
    }

    @Override
    public void monitorStatusRate(String service, int code, JSONObject extra) {
        MonitorManager.monitorStatusRate(service, code, extra);
    }

    @Override
    public void monitorEvent(String service, JSONObject category, JSONObject value, JSONObject extra) {
        MonitorManager.monitorEvent(service, category, value, extra);
    }

    @Inject
    public ILiveMonitorImpl() {}
}
