/*
 * Routes JavaScript bridge calls from a light landing page to a LightLandingListener held through
 * a weak reference. For getWebViewInfo and openAdUrl, the JSONObject returned by the listener is
 * copied into res key by key. closeLightLandingPage answers code 1 after closing. Any other func
 * name gets code 0. If the listener has been collected, the three known calls write nothing.
 */
package com.ss.android.ugc.browser.live.fragment.ad.jsbridge

import android.content.Context
import android.text.TextUtils
import com.bytedance.ies.web.jsbridge.IJavaMethod
import com.bytedance.ies.web.jsbridge.JsMsg
import com.bytedance.ies.web.jsbridge2.JsBridgeRegistry as q
import java.lang.ref.WeakReference
import org.json.JSONObject

class LightLandingJsHandler(val contextRef:WeakReference<Context>?,val listenerRef:WeakReference<LightLandingListener>,val bridgeRef:WeakReference<q>) : IJavaMethod {
    interface LightLandingListener{
        fun getCurrentStatus(): JSONObject
        fun closeLightWebView()
        fun openAdUrl(usePkgOpen: Boolean, openUrl: String?, usePkgWeb: Boolean, webUrl: String?, closeCurrent: Boolean): JSONObject
    }

    companion object {}

    override fun call(msg: JsMsg?, res: JSONObject?) {
        if (TextUtils.equals(msg?.func,"getWebViewInfo")) {
            listenerRef.get()?.run {
                // An exception while reading or copying the status is swallowed, so the page gets
                // any keys copied before the failure plus code 1.
                try {
                    val status = this.getCurrentStatus()
                    for (key in status.keys()) {
                        res?.put(key, status.opt(key))
                    }
                }catch (e:Exception) {
                }
                res?.put("code",1)
            }
        }else if(TextUtils.equals(msg?.func,"closeLightLandingPage")) {
            listenerRef.get()?.run {
                this.closeLightWebView()
                res?.put("code", 1)
            }
        }else if(TextUtils.equals(msg?.func,"openAdUrl")) {
            // This branch requires a non-null msg; a null msg throws here.
            val params = msg!!.params
            listenerRef.get()?.run {
                // Each boolean flag defaults to false when the page omits it.
                val openAdUrlResult = this.openAdUrl(params.optBoolean("use_packaged_open_url", false), params.optString("open_url"), params.optBoolean("use_packaged_web_url", false), params.optString("web_url"), params.optBoolean("close_current_page",false))
                for (key in openAdUrlResult.keys()) {
                    res?.put(key,openAdUrlResult.opt(key))
                }
            }
        }else {
            res?.put("code",0)
        }
    }
}
