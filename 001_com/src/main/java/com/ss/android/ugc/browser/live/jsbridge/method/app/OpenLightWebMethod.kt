/*
 * Forwards a light web page request from JS to the commerce service's event stream as a url and
 * clickFrom pair, and sets code 1 in the response.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.app

import android.util.Pair
import com.bytedance.ies.web.jsbridge.IJavaMethod
import com.bytedance.ies.web.jsbridge.JsMsg
import com.ss.android.ugc.core.di.GraphProvider
import org.json.JSONObject

class OpenLightWebMethod : IJavaMethod {
    override fun call(msg: JsMsg?, res: JSONObject?) {
        msg?.let {
            // Missing parameters become empty strings, and a null msg skips everything and leaves
            // res untouched.
            val url = it.params.optString("url", "")
            val clickFrom = it.params.optString("clickFrom", "")
            val iCommerceService = GraphProvider.combinationGraph().provideICommerceService()
            iCommerceService.getOpenLightWebEvent().onNext(Pair(url, clickFrom))
            res?.put("code", 1)
        }
    }
}
