/*
 * Writes a log line on behalf of web content, prefixing the tag with the kind of caller and
 * picking the log level from the request.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.v2

import com.ss.android.ugc.core.analytics.ALogWrapper
import com.ss.android.ugc.core.bridge.BridgeContext
import com.ss.android.ugc.core.bridge.BridgeMethodAdapter
import com.ss.android.ugc.core.bridge.BridgeType
import com.ss.android.ugc.core.bridge.IBridgeCallback

import org.json.JSONObject

class SendAlogMethod : BridgeMethodAdapter() {
    override fun changeToMainProcess(): Boolean {
        return true
    }

    override fun getName() = "sendAlog"

    override fun callASync(bridgeContext: BridgeContext, inputJson: JSONObject, callback: IBridgeCallback) {
        val level = inputJson.optString("level")
        var tag = inputJson.optString("tag")
        // H5 pages get "webview-" and micro apps get "microapp-", so tag "pay" from H5 becomes
        // "webview-pay"; other bridge types keep the tag as sent.
        when (bridgeContext.type) {
            BridgeType.TYPE_H5 -> tag = "webview-$tag"
            BridgeType.TYPE_MICRO_APP -> tag = "microapp-$tag"
        }
        val content = inputJson.optString("content")
        // A level outside these five names, or a missing level, logs nothing.
        when (level) {
            "debug" -> ALogWrapper.d(tag, content)
            "info" -> ALogWrapper.i(tag, content)
            "warning" -> ALogWrapper.w(tag, content)
            "verbose" -> ALogWrapper.v(tag, content)
            "error" -> ALogWrapper.e(tag, content)
        }
    }
}
