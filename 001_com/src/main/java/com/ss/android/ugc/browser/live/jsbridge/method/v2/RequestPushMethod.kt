/*
 * Reports to the web page whether notification permission is enabled and, when asked, opens the
 * system notification settings. The reported flag is read before the settings screen opens, so it
 * reflects the state at the time of the call.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.v2

import com.ss.android.ugc.core.bridge.BridgeContext
import com.ss.android.ugc.core.bridge.BridgeMethodAdapter
import com.ss.android.ugc.core.bridge.IBridgeCallback
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.push.PushRecheckDialogConfig
import org.json.JSONObject

class RequestPushMethod : BridgeMethodAdapter() {

    companion object {
        private const val METHOD = "requestPush"
    }

    override fun getName(): String {
        return METHOD
    }

    override fun callASync(bridgeContext: BridgeContext, params: JSONObject, callback: IBridgeCallback) {
        val flag = if(PushRecheckDialogConfig.isNotificationPermissionEnabled(GraphProvider.depends().context())){
           1
        }else{
            0
        }
        // getInt throws when if_guide is missing or not an integer, so the callback is not
        // reached; any value other than 1 leaves the settings closed.
        when (params.getInt("if_guide")) {
            0 -> {
            }
            1 -> {
                PushRecheckDialogConfig.openSystemNotificationSettings(GraphProvider.depends().context())
            }
        }
        val result = JSONObject()
        result.put("opened",flag)
        callback.onSuccess(result)
    }
}
