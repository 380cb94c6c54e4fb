/*
 * Shows a toast for "prompt" messages and replies with code 1 when the toast was displayed and 0
 * otherwise.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.app;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.ies.web.jsbridge.IJavaMethod;
import com.bytedance.ies.web.jsbridge.JsMsg;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowToastMethod2 implements IJavaMethod {
    private WeakReference<Context> context;

    public ShowToastMethod2(WeakReference<Context> context) {

        this.context = context;
    }

    /**
     * Returns 0 for empty text, for a collected context, or when the toast call throws.
     */
    private int showToast(String text) {
        int code = 0;
        if (!TextUtils.isEmpty(text)) {
            if (context != null && context.get() != null) {
                try {
                    IESUIUtils.displayToast(context.get(), text);
                    return 1;
                } catch (Exception ignored) {
                }
            }
        }
        return code;
    }

    @Override
    public void call(JsMsg jsMsg, JSONObject jsonObject) throws Exception {
        JSONObject params = jsMsg.params;
        // Both type and text are required; if either is missing, call throws before a code is
        // written, even for types that never use text.
        String type = params.getString("type");

        String text = params.getString("text");

        int success = 0;
        // Any type other than "prompt" replies with 0.
        if ("prompt".equals(type)) {
            success = showToast(text);
        }

        try {
            jsonObject.put("code", success);
        } catch (JSONException ignored) {

        }

    }
}
