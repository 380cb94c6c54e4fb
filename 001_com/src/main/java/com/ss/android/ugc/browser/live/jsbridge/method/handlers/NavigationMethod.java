/*
 * Bridge method that reports or changes the WebView's history position. The type parameter selects
 * "status", which returns canGoBack and canGoForward. It can also select "action", which returns
 * the same flags and then steps back one page when possible. Any other type, or a missing one,
 * gives code 0, and the flags are returned under data only when code is 1.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.handlers;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.bytedance.ies.web.jsbridge.IJavaMethod;
import com.bytedance.ies.web.jsbridge.JsMsg;
import com.bytedance.ies.web.jsbridge2.JsBridgeRegistry;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class NavigationMethod implements IJavaMethod {
    private final WeakReference<Context> contextRef;
    /**
     * The constructor wraps the bridge weakly, so a collected bridge, or one without a WebView,
     * makes both operations return 0.
     */
    private final WeakReference<JsBridgeRegistry> bridgeRef;

    private int putNavigationStatus(JSONObject data) {
        if (this.bridgeRef == null || this.bridgeRef.get() == null || this.bridgeRef.get().getWebView() == null) {
            return 0;
        }
        WebView webView = this.bridgeRef.get().getWebView();
        int code = 0;
        try {
            data.put("canGoBack", webView.canGoBack());
            data.put("canGoForward", webView.canGoForward());
            code = 1;
        } catch (JSONException e) {
        }
        return code;
    }

    private int performNavigationAction(JSONObject data) {
        if (this.bridgeRef == null || this.bridgeRef.get() == null || this.bridgeRef.get().getWebView() == null) {
            return 0;
        }
        WebView webView = this.bridgeRef.get().getWebView();
        try {
            if (this.contextRef == null || this.contextRef.get() == null) {
                return 0;
            }
            // The flags are recorded before going back, so they describe the page as it was before
            // the step.
            data.put("canGoBack", webView.canGoBack());
            data.put("canGoForward", webView.canGoForward());
            // A non-Activity context yields 0 even after the flags were written; call then drops
            // them because data is attached only on code 1.
            if (!(this.contextRef.get() instanceof Activity)) {
                return 0;
            }
            if (webView.canGoBack()) {
                webView.goBack();
            }
            // 1 is returned whether or not a back step was possible.
            return 1;
        } catch (JSONException e) {
            return 0;
        }
    }

    public NavigationMethod(WeakReference<Context> contextRef, JsBridgeRegistry bridge) {
        this.contextRef = contextRef;
        this.bridgeRef = new WeakReference<>(bridge);
    }

    @Override
    public void call(JsMsg msg, JSONObject result) throws Exception {
        // A null message, params or result leaves the call without writing anything.
        if (msg != null && msg.params != null && result != null) {
            int code = 0;
            String type = msg.params.optString("type", null);
            JSONObject data = new JSONObject();
            switch (type == null ? "" : type) {
                case "action":
                    code = performNavigationAction(data);
                    break;
                case "status":
                    code = putNavigationStatus(data);
                    break;
                default:
                    break;
            }
            result.put("code", code);
            if (code == 1) {
                result.put("data", data);
            }
        }
    }
}
