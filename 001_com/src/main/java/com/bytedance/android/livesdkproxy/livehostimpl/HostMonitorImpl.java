/*
 * Implements the SDK's IHostMonitor by passing each count, timer, store, duration, log and API
 * report to the matching MonitorUtils method. monitorDirectOnTimer also builds a one-entry JSON
 * metric and sends it through ApmAgent, so that timer reaches two reporters. No state is kept
 * between calls.
 */
package com.bytedance.android.livesdkproxy.livehostimpl;

import com.bytedance.android.live.base.service.IHostMonitor;
import com.bytedance.apm.ApmAgent;
import com.bytedance.framwork.core.monitor.MonitorUtils;

import org.json.JSONObject;

public class HostMonitorImpl implements IHostMonitor {
    @Override
    public void monitorDebugReal(String s) {
        MonitorUtils.monitorDebugReal(s);
    }

    @Override
    public void ensureNotReachHere(Throwable throwable, String s) {
    }

    @Override
    public void monitorCommonLog(String s, JSONObject jsonObject) {
        MonitorUtils.monitorCommonLog(s, jsonObject);
    }

    @Override
    public void monitorOnCount(String s, String s1) {
        MonitorUtils.monitorOnCount(s, s1);
    }

    @Override
    public void monitorDebugReal(String s, String s1) {
        MonitorUtils.monitorDebugReal(s, s1);
    }

    @Override
    public void monitorDirectOnCount(String s, String s1, float v) {
        MonitorUtils.monitorDirectOnCount(s, s1, v);
    }

    @Override
    public void monitorDuration(String serviceName, JSONObject duration, JSONObject category) {
        MonitorUtils.monitorDuration(serviceName, duration, category);
    }

    @Override
    public void monitorOnStore(String s, String s1, float v) {
        MonitorUtils.monitorOnStore(s, s1, v);
    }

    @Override
    public void monitorOnTimer(String s, String s1, float v) {
        MonitorUtils.monitorOnTimer(s, s1, v);
    }

    @Override
    public void monitorStatusRate(String s, int i, JSONObject jsonObject) {
        MonitorUtils.monitorStatusRate(s, i, jsonObject);
    }

    @Override
    public void setBusiness() {
    }

    @Override
    public void monitorCommonLog(String s, String s1, JSONObject jsonObject) {
        MonitorUtils.monitorCommonLog(s, jsonObject, false);
    }

    @Override
    public void monitorOnCount(String s, String s1, float v) {
        MonitorUtils.monitorOnCount(s, s1, v);
    }

    @Override
    public void monitorDirectOnTimer(String s, String s1, float v) {
        MonitorUtils.monitorDirectOnTimer(s, s1, v);
        // Builds a metric keyed by s1 that holds v; for example, s1 "load" and v 120.5 give
        // {"load":120.5}.
        JSONObject jsonObject = new JSONObject();
        // JSONObject.put throws when s1 is null or v is NaN or infinite. The exception is
        // swallowed, and the APM event below is still sent with an empty metric object.
        try {
            jsonObject.put(s1, v);
        } catch (Exception e) {

        }
        // Passes the metric as the third argument with null in the other two slots; s is used as
        // the event name.
        ApmAgent.monitorEvent(s, null, jsonObject, null);
    }

    @Override
    public void monitorStatusAndDuration(String s, int i, JSONObject jsonObject, JSONObject jsonObject1) {
        MonitorUtils.monitorStatusAndDuration(s, i, jsonObject, jsonObject1);
    }

    /**
     * monitorApiError and monitorSLA take the same seven arguments in the same order and differ
     * only in which MonitorUtils method they reach.
     */
    @Override
    public void monitorApiError(long i, long i1, String s, String s1, String s2, int i2, JSONObject jsonObject) {
        MonitorUtils.monitorApiError(i, i1, s, s1, s2, i2, jsonObject);
    }

    @Override
    public void monitorSLA(long i, long i1, String s, String s1, String s2, int i2, JSONObject jsonObject) {
        MonitorUtils.monitorSLA(i, i1, s, s1, s2, i2, jsonObject);
    }
}
