/*
 * Answers with web view details from a provider: the provider fills a fresh object, which is
 * placed under "data" with code 1.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.app;

import com.bytedance.ies.web.jsbridge.IJavaMethod;
import com.bytedance.ies.web.jsbridge.JsMsg;

import org.json.JSONObject;

public class GetWebViewInfoMethod implements IJavaMethod {
    private WebViewInfoProvider callback;

    public GetWebViewInfoMethod(WebViewInfoProvider callback) {
        this.callback = callback;
    }

    @Override
    public void call(JsMsg jsMsg, JSONObject jsonObject) throws Exception {
        // Without a provider the response is left untouched and has no code at all.
        if (callback != null) {
            jsonObject.put("code", 1);
            JSONObject info = new JSONObject();
            // An exception from the provider propagates out of call after code 1 has already been
            // put.
            callback.putWebViewInfo(info);
            jsonObject.put("data", info);
        }
    }

    public interface WebViewInfoProvider {
        void putWebViewInfo(JSONObject info) throws Exception;
    }
}
