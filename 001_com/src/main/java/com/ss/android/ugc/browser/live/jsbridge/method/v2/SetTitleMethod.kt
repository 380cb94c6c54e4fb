/*
 * Sets the title of the activity behind the bridge context to the title string sent by the page.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.v2

import com.ss.android.ugc.core.bridge.BridgeContext
import com.ss.android.ugc.core.bridge.BridgeMethodAdapter
import com.ss.android.ugc.core.bridge.IBridgeCallback
import org.json.JSONObject

/**
 * 设置活动页标题
 */
class SetTitleMethod : BridgeMethodAdapter() {

    override fun getName(): String {
        return "setTitle"
    }

    override fun callASync(bridgeContext: BridgeContext, inputJson: JSONObject, callback: IBridgeCallback) {
        // Returns silently when the activity reference is absent or already cleared; getString
        // throws if title is missing.
        val activity = bridgeContext.activityWef?.get() ?: return
        activity.title = inputJson.getString("title")
    }
}
