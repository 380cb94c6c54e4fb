/*
 * Reports the outcome of an operation to MonitorManager's status-rate metric, using status 0 for
 * success and 1 for failure. One of two metric names is chosen by isTabUser. Both reports carry a
 * label, and failures also add an error code and a description taken from the exception.
 */
package com.ss.android.ugc.live.tools.utils;

import com.bytedance.ies.api.exceptions.server.ApiServerException;
import com.ss.android.ugc.core.analytics.MonitorManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorRateMonitor {
    public static final void monitorSuccess(boolean isTabUser, String label) {
        JSONObject jo = new JSONObject();
        try {
            // JSONObject.put throws only for a null key or a non-finite number, so with a string
            // key and value the ignored exception does not drop the label.
            jo.put("label", label);
        } catch (JSONException localJSONException1) {
        }
        MonitorManager.monitorStatusRate(isTabUser ? "hotsoon_user_tabs_error_rate" : "hotsoon_other_tabs_error_rate", 0, jo);
    }

    public static final void monitorFail(boolean isTabUser, String label, Exception e) {
        String errDesc;
        int errCode;
        if (null != e) {
            errDesc = e.toString();
        } else {
            errDesc = "unknown";
        }
        // A server exception replaces the toString description with its own message and error
        // code. Any other exception, or null, gets code 8888 together with its toString text or
        // "unknown".
        if ((e instanceof ApiServerException)) {
            errDesc = ((ApiServerException) e).getErrorMsg();
            errCode = ((ApiServerException) e).getErrorCode();
        } else {
            errCode = 8888;
        }
        JSONObject jo = new JSONObject();
        try {
            jo.put("errorCode", errCode);
            jo.put("errorDesc", errDesc);
            jo.put("label", label);
        } catch (JSONException localJSONException1) {
        }
        MonitorManager.monitorStatusRate(isTabUser ? "hotsoon_user_tabs_error_rate" : "hotsoon_other_tabs_error_rate", 1, jo);
    }
}
