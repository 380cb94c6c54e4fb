/*
 * Flattens a JSON params object into a string map, adds page, object and event_belong when they
 * are non-null, and reports the map on StatisticReporter's APPLOG_V3 channel.
 */
package com.ss.android.common.lib;

import com.ss.android.statistic.ReportChannel;
import com.ss.android.statistic.StatisticReporter;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Sends internal V3 events: the event's own params plus the page, object and owner it belongs to.
 */
public class AppLogNewUtils {

    public static void onInternalEventV3(String eventName, JSONObject params, String page,
                                         String object, String eventBelong) {
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optString stores every value as text, so nested objects and numbers arrive in
                // their string form.
                map.put(key, params.optString(key));
            }
        }
        // These keys are written after the params, so they replace any param with the same name.
        if (page != null) {
            map.put("page", page);
        }
        if (object != null) {
            map.put("object", object);
        }
        if (eventBelong != null) {
            map.put("event_belong", eventBelong);
        }
        StatisticReporter.getInstance().report(eventName, map, ReportChannel.APPLOG_V3);
    }
}
