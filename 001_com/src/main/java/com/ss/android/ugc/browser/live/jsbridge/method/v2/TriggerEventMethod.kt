/*
 * Passes a named event and its optional JSON payload from the page to the bridge context, then
 * reports success with an empty object.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.v2

import com.ss.android.ugc.core.bridge.BridgeContext
import com.ss.android.ugc.core.bridge.BridgeMethodAdapter
import com.ss.android.ugc.core.bridge.IBridgeCallback

import org.json.JSONObject

class TriggerEventMethod : BridgeMethodAdapter() {

    override fun getName() = "triggerEvent"

    override fun callASync(bridgeContext: BridgeContext, inputJson: JSONObject, callback: IBridgeCallback) {
        val event = inputJson.optString("eventName")
        // A missing or non-object "data" field gives null, which is passed on as is; a missing
        // eventName gives an empty string.
        val json = inputJson.optJSONObject("data")
        bridgeContext.sendEventMsg(event, json)
        callback.onSuccess(JSONObject())
    }
}
