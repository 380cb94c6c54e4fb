// Stand-in for the monitor library's reporter; it reports nothing (not served by any registry).
package com.bytedance.framwork.core.monitor;

import org.json.JSONObject;

public class b {
    public static void monitorStatusAndDuration(String serviceName, int status, JSONObject duration, JSONObject logExtra) {
    }

    public static void monitorDuration(String serviceName, JSONObject duration, JSONObject logExtra) {
    }

    public static void monitorStatusRate(String serviceName, int status, JSONObject logExtra) {
    }

    public static void monitorCommonLog(String logType, JSONObject logExtra) {
    }

    public static void monitorDirectOnTimer(String type, String key, float value) {
    }

    public static void monitorEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject logExtra) {
    }

    public static void monitorApiError(long duration, long sendTime, String url, String ip, String traceCode, int status, JSONObject extJson) {
    }

    public static void monitorSLA(long duration, long sendTime, String url, String ip, String traceCode, int status, JSONObject extJson) {
    }
}
