/*
 * Implements AdEventLogger by forwarding every overload, with arguments unchanged, to the matching
 * static method of AdEventReporter3; the class has no fields, so calls share no state.
 */
package com.ss.android.ugc.live.ad.adapter;

import android.content.Context;

import com.ss.android.ugc.core.ad.AdEventLogger;

import java.util.Map;

import org.json.JSONObject;

public class AdEventLoggerImpl implements AdEventLogger {
    @Override
    public void onEventV3(String event, Map<String, String> params) {
        AdEventReporter3.onEventV3(event, params);
    }

    @Override
    public void onEvent(Context context, String tag, String label) {
        AdEventReporter3.onEvent(context, tag, label);
    }

    @Override
    public void onEvent(Context context, String tag, String label, long extId, long extType) {
        AdEventReporter3.onEvent(context, tag, label, extId, extType);
    }

    @Override
    public void onEvent(Context context, String tag, String label, long extId, long extType, JSONObject extra) {
        AdEventReporter3.onEvent(context, tag, label, extId, extType, extra);
    }

    @Override
    public void onEvent(Context context, String tag, String label, String group, long extId, long extType, JSONObject extra) {
        AdEventReporter3.onEvent(context, tag, label, group, extId, extType, extra);
    }
}
