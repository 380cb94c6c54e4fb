/*
 * Applies size and shape settings sent over the JS bridge to a weakly held WebDialogFragment. call
 * dispatches on "type" to one of two helpers. Each helper reads "args", fills in defaults and
 * calls the fragment's setProp. call then writes "code" into the result: 1 if setProp ran without
 * throwing, otherwise 0 (unknown type, null args, collected fragment or a thrown exception).
 */
package com.ss.android.ugc.browser.live.fragment.halfscreen;

import android.content.Context;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.web.jsbridge.IJavaMethod;
import com.bytedance.ies.web.jsbridge.JsMsg;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class WebPropJsMethod implements IJavaMethod {

    private WeakReference<WebDialogFragment> fragmentRef;

    public WebPropJsMethod(WebDialogFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    private int setPopupProp(JSONObject args) {
        WebDialogFragment fragment = null;
        if (fragmentRef != null) {
            fragment = fragmentRef.get();
        }
        // Missing width and height become 0 through optInt, radius defaults to 0 and close_by_mask
        // defaults to 1.
        if (fragment != null && args != null) {
            try {
                fragment.setProp(
                        args.optString("url"),
                        args.optInt("width"),
                        args.optInt("height"),
                        args.optInt("radius", 0),
                        args.optInt("close_by_mask", 1)
                );
                return 1;
            } catch (Exception ignored) {
            }
        }
        return 0;
    }

    private int setHalfWebProp(JSONObject args) {
        WebDialogFragment fragment = null;
        if (fragmentRef != null) {
            fragment = fragmentRef.get();
        }
        Context context = fragment != null ? fragment.getContext() : null;
        if (fragment != null && args != null) {
            try {
                String url = args.optString("url");
                // Defaults are: width -1, meaning screen width in dp; height 400; radius 8;
                // with_mask 0; ratio -1, meaning no ratio.
                int width = args.optInt("width", -1);
                int height = args.optInt("height", 400);
                int radius = args.optInt("radius", 8);
                int withMask = args.optInt("with_mask", 0);
                double ratio = args.optDouble("ratio", -1);
                if (width == -1) {
                    width = UIUtils.px2dip(context, UIUtils.getScreenWidth(context));
                }
                // A positive ratio overrides height. For example, width 360 with ratio 0.55 gives
                // 198, truncated toward zero. Without a ratio, an explicit height of -1 means full
                // screen height in dp.
                if (ratio > 0) {
                    height = (int) (width * ratio);
                } else if (height == -1) {
                    height = UIUtils.px2dip(context, UIUtils.getScreenHeight(context));
                }
                fragment.setProp(
                        url,
                        width,
                        height,
                        radius,
                        withMask,
                        args.optInt("close_by_mask", 1)
                );
                return 1;
            } catch (Exception ignored) {
            }
        }
        return 0;
    }

    @Override
    public void call(JsMsg jsMsg, JSONObject result) throws Exception {
        // getString throws when "type" is missing, so call exits before "code" is written.
        String type = jsMsg.params.getString("type");
        JSONObject args = null;
        if (jsMsg.params.has("args")) {
            args = jsMsg.params.getJSONObject("args");
        }

        int ok = 0;
        switch (type) {
            case "webview_popup":
                ok = setPopupProp(args);
                break;
            case "half_webview":
                ok = setHalfWebProp(args);
                break;
            default:
                break;
        }
        try {
            result.put("code", ok);
        } catch (JSONException ignored) {
        }
    }
}
