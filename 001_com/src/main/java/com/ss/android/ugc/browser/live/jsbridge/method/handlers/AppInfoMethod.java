/*
 * Bridge method that passes both the incoming message and the response object to an
 * AppInfoListener; with no listener the response stays unchanged.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.handlers;

import com.bytedance.ies.web.jsbridge.IJavaMethod;
import com.bytedance.ies.web.jsbridge.JsMsg;

import org.json.JSONObject;

public class AppInfoMethod implements IJavaMethod {
    private AppInfoListener listener;

    public interface AppInfoListener {
        /**
         * Implementations fill result from msg, and any exception they throw propagates out of
         * call.
         */
        void getAppInfo(JsMsg msg, JSONObject result) throws Exception;
    }

    public AppInfoMethod(AppInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public void call(JsMsg msg, JSONObject result) throws Exception {
        if (this.listener != null) {
            this.listener.getAppInfo(msg, result);
        }
    }
}
