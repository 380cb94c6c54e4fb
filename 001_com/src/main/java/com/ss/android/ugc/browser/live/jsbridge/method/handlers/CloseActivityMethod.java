/*
 * Bridge method that finishes the hosting screen when it is a BrowserActivity that is still active
 * and not already finishing; in every other case it does nothing. The context is held weakly, so a
 * collected activity simply produces no action.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.handlers;

import android.content.Context;

import com.bytedance.ies.uikit.base.AbsActivity;
import com.bytedance.ies.web.jsbridge.IJavaMethod;
import com.bytedance.ies.web.jsbridge.JsMsg;
import com.ss.android.ugc.browser.live.activity.BrowserActivity;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class CloseActivityMethod implements IJavaMethod {
    private WeakReference<Context> contextRef;

    public CloseActivityMethod(WeakReference<Context> contextRef) {
        this.contextRef = contextRef;
    }

    private void finishBrowser(JSONObject postData) {
        Context context = null;
        if (this.contextRef != null) {
            context = this.contextRef.get();
        }
        if (context != null && (context instanceof BrowserActivity)) {
            AbsActivity act = (AbsActivity) context;
            if (act.isActive() && !act.isFinishing()) {
                act.finish();
            }
        }
    }

    @Override
    public void call(JsMsg msg, JSONObject result) throws Exception {
        // The message parameters are passed along, but finishBrowser does not read them, and
        // nothing is written to result.
        finishBrowser(msg.params);
    }
}
