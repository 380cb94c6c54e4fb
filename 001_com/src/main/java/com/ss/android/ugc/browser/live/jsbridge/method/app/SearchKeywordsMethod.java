package com.ss.android.ugc.browser.live.jsbridge.method.app;

import com.bytedance.ies.web.jsbridge.IJavaMethod;
import com.bytedance.ies.web.jsbridge.JsMsg;

import org.json.JSONObject;

public class SearchKeywordsMethod implements IJavaMethod {

    @Override
    public void call(JsMsg msg, JSONObject ret) throws Exception {
        // getString throws JSONException out of call when "keywords" is missing, and msg and
        // params must not be null.
        msg.params.getString("keywords");

    }
}
