// Stand-in for the ies web JS bridge's message model (not served by any registry).
package com.bytedance.ies.web.jsbridge;

import org.json.JSONObject;

/** One call from the page: its type, callback id, function name, arguments and SDK version. */
public class JsMsg {
    public String type;
    public String callback_id;
    public String func;
    public JSONObject params;
    public int version;
    public boolean needCallback = true;

    @Override
    public String toString() {
        return "JsMsg{type=" + type + ", func=" + func + ", callback_id=" + callback_id + "}";
    }
}
