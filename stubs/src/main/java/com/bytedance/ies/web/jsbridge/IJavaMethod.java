// Stand-in for the ies web JS bridge's method interface (not served by any registry).
package com.bytedance.ies.web.jsbridge;

import org.json.JSONObject;

/** Handles one bridge function: reads msg.params and fills result, sent back when msg.needCallback. */
public interface IJavaMethod {
    void call(JsMsg msg, JSONObject result) throws Exception;
}
