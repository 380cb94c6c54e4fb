/*
 * Passes an ad log entry from JS to the browser callback and sets code 1; the entry is made of
 * tag, label and an optional extParam object.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.handlers

import com.bytedance.ies.web.jsbridge.IJavaMethod
import com.bytedance.ies.web.jsbridge.JsMsg
import com.ss.android.ugc.browser.live.LiveBrowserCallback
import org.json.JSONObject
import java.lang.ref.WeakReference

class AdLogMethod(val callBackRef: WeakReference<LiveBrowserCallback>?) : IJavaMethod {
    override fun call(msg: JsMsg?, res: JSONObject?) {
        msg?.let {
            val tag = it.params.optString("tag", "")
            val label = it.params.optString("label", "")
            // optJSONObject gives null when extParam is missing or is not an object, and code is
            // still set even if the callback has already been collected.
            val extParam = it.params.optJSONObject("extParam")
            callBackRef?.get()?.sendAdLog(tag, label, extParam)
            res?.put("code", 1)
        }
    }
}
