// Stand-in for the APM log listener (not served by any registry).
package com.bytedance.apm.listener;

import org.json.JSONObject;

public interface IApmLogListener {
    void onLog(String type, String state, JSONObject attachTag);
}
