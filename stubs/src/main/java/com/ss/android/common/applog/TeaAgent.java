// Stand-in for the app log library's header accessor (not served by any registry).
package com.ss.android.common.applog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class TeaAgent {
    public static String getInstallId() {
        return AppLog.getInstallId();
    }

    public static JSONObject getHeaderCopy() {
        JSONObject header = new JSONObject();
        Map<String, String> params = new LinkedHashMap<>();
        AppLog.putIdentityParams(params);
        for (Map.Entry<String, String> e : params.entrySet()) {
            try {
                header.put(e.getKey(), e.getValue());
            } catch (JSONException ignored) {
            }
        }
        return header;
    }
}
