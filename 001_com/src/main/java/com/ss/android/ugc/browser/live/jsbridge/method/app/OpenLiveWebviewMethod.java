/*
 * Opens a web panel when a page sends "openLiveWebview" with type "webview_panel". It reads "url"
 * and "height" from "args" and posts a PageInfo on the default EventBus for a subscriber to
 * display. Any other function or type, or an empty url, does nothing.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.app;

import android.text.TextUtils;

import com.bytedance.ies.web.jsbridge.IJavaMethod;
import com.bytedance.ies.web.jsbridge.JsMsg;
import com.ss.android.ugc.browser.live.jsbridge.model.PageInfo;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 拉起面板
 */
public class OpenLiveWebviewMethod implements IJavaMethod {
    @Override
    public void call(JsMsg msg, JSONObject ret) throws Exception {
        if (msg == null || TextUtils.isEmpty(msg.func)) {
            return;
        }
        if (!msg.func.equals("openLiveWebview")) {
            return;
        }
        if (msg.params == null) {
            return;
        }

        String type = msg.params.optString("type", "");
        if (!"webview_panel".equals(type)) {
            return;
        }
        // getJSONObject throws JSONException out of call when "args" is missing or is not an
        // object.
        JSONObject args = msg.params.getJSONObject("args");
        if (args == null) {
            return;
        }
        String url = args.optString("url");
        // A missing height becomes 0.
        int height = args.optInt("height");
        if (!TextUtils.isEmpty(url)) {
            PageInfo pageInfo = new PageInfo(url);
            pageInfo.setHeight(height);
            EventBus.getDefault().post(pageInfo);
        }
    }
}
