/*
 * Declares monitoring calls keyed by a service name: a common log with a metric, a timer value as
 * a float, a duration, a status rate by int code, and a generic event. Extra data is passed as
 * JSONObject.
 */
package com.ss.android.ugc.live.shortvideo.bridge.depend;

import org.json.JSONObject;

public interface ILiveMonitor {
    void monitorCommonLog(String service, String metric, JSONObject extra);

    void monitorDirectOnTimer(String service, String metric, float value);

    void monitorDuration(String service, JSONObject category, JSONObject value);

    void monitorStatusRate(String service, int code, JSONObject extra);

    void monitorEvent(String service, JSONObject category, JSONObject value, JSONObject extra);
}
