/*
 * Declares how ad analytics events are recorded. The onEvent overloads take a context, a category
 * and a label, with optional numeric values, a tag and JSON extras; onEventV3 takes an event name
 * and a map of string parameters.
 */
package com.ss.android.ugc.core.ad;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

public interface AdEventLogger {

    void onEvent(Context context, String category, String tag, String label, long value, long
            extValue, JSONObject extJson);

    void onEvent(Context context, String category, String label, long value, long extValue);

    void onEvent(Context context, String category, String label);

    void onEvent(Context context, String category, String label, long value,
                 long extValue, JSONObject jsonObj);

    void onEventV3(String event, Map<String, String> params);
}
