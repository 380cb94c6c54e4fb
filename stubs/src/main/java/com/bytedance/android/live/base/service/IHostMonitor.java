// Stand-in for the live-stream SDK's host monitor reporter interface.
package com.bytedance.android.live.base.service;

import org.json.JSONObject;

public interface IHostMonitor {
    void monitorDebugReal(String message);

    void monitorDebugReal(String tag, String message);

    void ensureNotReachHere(Throwable throwable, String message);

    void monitorCommonLog(String logType, JSONObject json);

    void monitorCommonLog(String logType, String serviceName, JSONObject json);

    void monitorOnCount(String type, String key);

    void monitorOnCount(String type, String key, float value);

    void monitorDirectOnCount(String type, String key, float value);

    void monitorDuration(String serviceName, JSONObject duration, JSONObject category);

    void monitorOnStore(String type, String key, float value);

    void monitorOnTimer(String type, String key, float value);

    void monitorDirectOnTimer(String type, String key, float value);

    void monitorStatusRate(String serviceName, int status, JSONObject extra);

    void monitorStatusAndDuration(String serviceName, int status, JSONObject duration, JSONObject extra);

    void monitorApiError(long duration, long sendTime, String url, String ip, String traceCode, int status, JSONObject extra);

    void monitorSLA(long duration, long sendTime, String url, String ip, String traceCode, int status, JSONObject extra);

    void setBusiness();
}
