/*
 * Callback receiving token event reports and duration measurements as JSON objects.
 */
package com.ss.android.account.token;

import org.json.JSONObject;

public interface TokenEventListener {
    void onEvent(String event, JSONObject jsonObject);
    void monitorDuration(String logType, JSONObject params, JSONObject duration);
}
