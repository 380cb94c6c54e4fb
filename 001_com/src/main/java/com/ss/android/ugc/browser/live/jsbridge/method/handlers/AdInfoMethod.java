/*
 * Bridge method that hands the response object to an AdInfoCallback so it can fill in ad
 * information; with no callback the response stays unchanged.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.handlers;

import com.bytedance.ies.web.jsbridge.IJavaMethod;
import com.bytedance.ies.web.jsbridge.JsMsg;

import org.json.JSONObject;

public class AdInfoMethod implements IJavaMethod {
    private AdInfoCallback listener;

    public interface AdInfoCallback {
        /**
         * Implementations write into result, and any exception they throw propagates out of call.
         */
        void putAdInfo(JSONObject result) throws Exception;
    }

    public AdInfoMethod(AdInfoCallback listener) {
        this.listener = listener;
    }

    @Override
    public void call(JsMsg msg, JSONObject result) throws Exception {
        if (this.listener != null) {
            this.listener.putAdInfo(result);
        }
    }
}
