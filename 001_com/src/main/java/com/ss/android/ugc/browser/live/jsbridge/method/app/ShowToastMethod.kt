/*
 * Bridge method "showToast" that displays the page's message as a toast and always reports success
 * with an empty object.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.app

import android.content.Context
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.core.bridge.BridgeContext
import com.ss.android.ugc.core.bridge.BridgeMethodAdapter
import com.ss.android.ugc.core.bridge.IBridgeCallback
import org.json.JSONObject

class ShowToastMethod : BridgeMethodAdapter() {
  override fun getName(): String {
    return "showToast"
  }

  override fun callASync(bridgeContext: BridgeContext, inputJson: JSONObject, callback: IBridgeCallback) {
    val message = inputJson.optString("message", "")
    // The activity reference may be gone, so a possibly null context is passed; a missing message
    // becomes an empty string.
    IESUIUtils.displayToast(bridgeContext.activityWef.get() as Context?, message)
    callback.onSuccess(JSONObject())
  }
}
