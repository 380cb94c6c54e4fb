// Stand-in for the APM event reporter; it reports nothing (not served by any registry).
package com.bytedance.apm;

import org.json.JSONObject;

public class b_2 {
    public static void monitorEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject extra) {
    }
}
