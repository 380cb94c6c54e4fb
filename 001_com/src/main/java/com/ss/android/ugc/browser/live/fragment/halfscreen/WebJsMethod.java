/*
 * Handles a JS bridge call that closes a WebDialogFragment. call dispatches on the message's
 * "type". Empty or "webview" finishes a hosting BrowserActivity or dismisses the dialog.
 * "webview_popup" with args forwards the url and a decoded from_label to the fragment's close
 * method. Other types are ignored, and the result object is left untouched.
 */
package com.ss.android.ugc.browser.live.fragment.halfscreen;

import android.app.Dialog;
import android.text.TextUtils;

import com.bytedance.ies.uikit.base.AbsActivity;
import com.bytedance.ies.web.jsbridge.IJavaMethod;
import com.bytedance.ies.web.jsbridge.JsMsg;
import com.ss.android.ugc.browser.live.activity.BrowserActivity;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;

import org.json.JSONObject;

public class WebJsMethod implements IJavaMethod {

    /**
     * Held weakly, so the bridge does not keep the fragment reachable. Once it is collected, both
     * helpers do nothing.
     */
    private WeakReference<WebDialogFragment> fragmentRef;

    public WebJsMethod(WebDialogFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    private void dismissFragment(JSONObject obj) {
        WebDialogFragment fragment = null;
        if (fragmentRef != null) {
            fragment = fragmentRef.get();
        }

        if (fragment != null) {
            // A BrowserActivity host is finished only while active and not already finishing.
            // Otherwise dismiss runs only when the dialog and its window exist.
            if (fragment.getActivity() instanceof BrowserActivity) {
                AbsActivity activity = (AbsActivity) fragment.getActivity();
                if (activity.isActive() && !activity.isFinishing()) {
                    activity.finish();
                }
            } else {
                Dialog dialog = fragment.getDialog();
                if (dialog != null && dialog.getWindow() != null) {
                    fragment.dismiss();
                }
            }
        }
    }

    private void closeFragment(String url, String label) {
        if (fragmentRef != null) {
            WebDialogFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragmentRef.get().close(url, label);
            }
        }
    }

    @Override
    public void call(JsMsg jsMsg, JSONObject result) throws Exception {
        String type = jsMsg.params.optString("type");

        if (TextUtils.isEmpty(type)) {
            dismissFragment(jsMsg.params);
        } else {
            JSONObject args = null;
            if (jsMsg.params.has("args")) {
                // Throws when "args" exists but is not a JSON object. The exception leaves call,
                // and nothing is closed.
                args = jsMsg.params.getJSONObject("args");
            }
            switch (type) {
                case "webview":
                    dismissFragment(jsMsg.params);
                    break;
                case "webview_popup":
                    if (args != null) {
                        String url = args.optString("url");
                        String encodeLabel = args.optString("from_label");
                        String label = encodeLabel;
                        if (!TextUtils.isEmpty(encodeLabel)) {
                            // For example, "x%2Fy+z" decodes to "x/y z". Empty labels skip
                            // decoding and stay empty.
                            label = URLDecoder.decode(encodeLabel, "UTF-8");
                        }
                        closeFragment(url, label);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
