/*
 * Forwards a custom monitoring event from web content to the hybrid monitor. Four optional JSON
 * objects are read from the input, and each is replaced by an empty object when it is missing or
 * is not an object. They are passed on together with the event name, the page url taken from
 * commonParams, and a platform chosen from the bridge type.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.v2

import com.ss.android.ugc.core.bridge.BridgeContext
import com.ss.android.ugc.core.bridge.BridgeMethodAdapter
import com.ss.android.ugc.core.bridge.BridgeType
import com.ss.android.ugc.core.bridge.IBridgeCallback
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.web.IHSHybridMonitor
import org.json.JSONObject

class SendCustomReportMethod : BridgeMethodAdapter() {

    /**
     * Returning true marks this method to run in the main process.
     */
    override fun changeToMainProcess(): Boolean {
        return true
    }

    override fun getName(): String {
        return "sendCustomReport"
    }

    override fun callASync(bridgeContext: BridgeContext, inputJson: JSONObject, callback: IBridgeCallback) {
        var category = inputJson.optJSONObject("category")
        if (category == null) {
            category = JSONObject()
        }
        var metric = inputJson.optJSONObject("metric")
        if (metric == null) {
            metric = JSONObject()
        }
        var extra = inputJson.optJSONObject("extra")
        if (extra == null) {
            extra = JSONObject()
        }
        var commonParams = inputJson.optJSONObject("commonParams")
        if (commonParams == null) {
            commonParams = JSONObject()
        }
        // optString yields an empty string when eventName is absent, and the url is likewise empty
        // when commonParams has no url.
        val eventName = inputJson.optString("eventName")
        val url = commonParams.optString("url")
        // Any bridge type other than TYPE_H5 is reported as the app-brand platform.
        val platform = if (bridgeContext.type === BridgeType.TYPE_H5)
            IHSHybridMonitor.HSHybridMonitorPlatform.PLATFORM_H5
        else
            IHSHybridMonitor.HSHybridMonitorPlatform.PLATFORM_APPBRAND
        GraphProvider.combinationGraph().provideIHSHybridMonitor().monitor(eventName, url, null,
                null, platform,
                metric, category, extra, commonParams)

    }
}
