/*
 * Reports a login method's success, either alone or with chapter, rule, result and JSON extras.
 */
package com.ss.android.ugc.core.depend;

import org.json.JSONObject;

public interface ILoginLiveMonitor {
    void loginLiveMonitor(String method, boolean success, String chapter, String rule, String result, JSONObject extra);

    void loginLiveMonitor(String method, boolean success);
}
