/*
 * Sink for analytics events as a name plus JSON parameters; AllianceManager holds one and every
 * AllianceEventReporter method sends through it.
 */
package com.bytedance.push.alliance;

import org.json.JSONObject;

public interface EventCallback {
    void onEventV3(String event_name, JSONObject json);
}
