// Stand-in for the monitor library's reporter; it reports nothing (not served by any registry).
package com.bytedance.framwork.core.monitor;

import org.json.JSONObject;

public class MonitorUtils {
    public static void monitorDebugReal(String content) {
    }

    public static void monitorDebugReal(String type, String content) {
    }

    public static void monitorCommonLog(String type, JSONObject log) {
    }

    public static void monitorCommonLog(String type, JSONObject log, boolean immediately) {
    }

    public static void monitorOnCount(String type, String key) {
    }

    public static void monitorOnCount(String type, String key, float value) {
    }

    public static void monitorDirectOnCount(String type, String key, float value) {
    }

    public static void monitorDuration(String serviceName, JSONObject duration, JSONObject category) {
    }

    public static void monitorOnStore(String type, String key, float value) {
    }

    public static void monitorOnTimer(String type, String key, float value) {
    }

    public static void monitorDirectOnTimer(String type, String key, float value) {
    }

    public static void monitorStatusRate(String serviceName, int status, JSONObject logExtra) {
    }

    public static void monitorStatusAndDuration(String serviceName, int status, JSONObject duration, JSONObject logExtra) {
    }

    public static void monitorApiError(long duration, long sendTime, String url, String traceCode, String requestLog,
                                       int status, JSONObject extra) {
    }

    public static void monitorSLA(long duration, long sendTime, String url, String traceCode, String requestLog,
                                  int status, JSONObject extra) {
    }
}
