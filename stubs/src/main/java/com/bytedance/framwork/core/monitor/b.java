// Stand-in for the monitor library's reporter; it reports nothing (not served by any registry).
package com.bytedance.framwork.core.monitor;

import org.json.JSONObject;

public class b {
    public static void monitorStatusAndDuration(String serviceName, int status, JSONObject duration, JSONObject logExtra) {
    }
}
