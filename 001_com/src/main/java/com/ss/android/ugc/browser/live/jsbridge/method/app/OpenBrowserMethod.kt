/*
 * Bridge method named openBrowser that passes the url parameter to the schema helper, which opens
 * it from the page's activity, and then reports back through the callback.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.app

import com.ss.android.ugc.core.bridge.BridgeContext
import com.ss.android.ugc.core.bridge.BridgeMethodAdapter
import com.ss.android.ugc.core.bridge.IBridgeCallback
import com.ss.android.ugc.core.di.GraphProvider
import org.json.JSONObject

class OpenBrowserMethod : BridgeMethodAdapter() {

    override fun getName() = "openBrowser"

    override fun callASync(bridgeContext: BridgeContext, inputJson: JSONObject, callback: IBridgeCallback) {
        // A missing url becomes an empty string, which is still passed to openScheme.
        val url = inputJson.optString("url", "")
        val iHSSchemaHelper = GraphProvider.combinationGraph().provideIHSSchemaHelper()
        iHSSchemaHelper.openScheme(bridgeContext.activityWef.get(), url, "")
        callback.onSuccess(JSONObject())

        callback.onFailed("can not find args")
    }

}
