/*
 * Registers and unregisters bridge hosts, and sends named events with JSON parameters.
 */
package com.ss.android.ugc.core.web;

import com.bytedance.ies.web.jsbridge2.JsBridgeHost;

import org.json.JSONObject;

public interface WebNotificationCenter {
    void registerWebViewNotification(JsBridgeHost host);
    void unregisterWebViewNotification(JsBridgeHost host);
    void sendNotification(String eventName, JSONObject params);
}
