/*
 * Sends one named event with JSON params. Nothing is returned, so the caller gets no delivery
 * result.
 */
package com.ss.android.ugc.core.bridge;

import org.json.JSONObject;

public interface IEventSender {
    void sendEventMsg(String eventName, JSONObject params);
}
