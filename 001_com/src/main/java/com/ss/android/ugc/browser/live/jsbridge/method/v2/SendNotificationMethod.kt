/*
 * Forwards a notification sent by the page to WebNotificationCenter, passing on the type string
 * and the data object taken from the params.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.v2

import com.ss.android.ugc.core.bridge.BridgeContext
import com.ss.android.ugc.core.bridge.BridgeMethodAdapter
import com.ss.android.ugc.core.bridge.IBridgeCallback
import com.ss.android.ugc.core.web.WebNotificationCenter
import dagger.Lazy
import org.json.JSONObject

class SendNotificationMethod(val service: Lazy<WebNotificationCenter>) : BridgeMethodAdapter() {

    override fun getName(): String {
        return "sendNotification"
    }

    override fun callASync(bridgeContext: BridgeContext, params: JSONObject, callback: IBridgeCallback) {
        // Missing keys never throw here because optString and optJSONObject fall back to defaults;
        // the dagger Lazy creates the center on its first get.
        service.get()?.sendNotification(params.optString("type"),params.optJSONObject("data"))
    }
}
