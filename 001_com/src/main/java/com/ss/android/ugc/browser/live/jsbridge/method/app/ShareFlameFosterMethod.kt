/*
 * Bridge method "shareFlameFoster" that opens the activities share dialog for the calling page,
 * passing its event_page and event_module values, or empty strings when they are absent.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.app

import android.support.v4.app.FragmentActivity
import com.ss.android.ugc.core.ag.a.a.ShareDialogProvider
import com.ss.android.ugc.core.bridge.BridgeContext
import com.ss.android.ugc.core.bridge.BridgeMethodAdapter
import com.ss.android.ugc.core.bridge.IBridgeCallback
import com.ss.android.ugc.core.di.GraphProvider
import org.json.JSONObject

class ShareFlameFosterMethod : BridgeMethodAdapter() {

  override fun getName(): String {
    return "shareFlameFoster"
  }

  override fun callASync(bridgeContext: BridgeContext, inputJson: JSONObject, callback: IBridgeCallback) {
    // The dialog is shown only while the activity is alive and is a FragmentActivity; otherwise
    // nothing is shown.
    bridgeContext.activityWef.get()?.let {
      if (it is FragmentActivity) {
        val eventPage = inputJson.optString("event_page", "")
        val eventModule = inputJson.optString("event_module", "")
        val obj: ShareDialogProvider = GraphProvider.combinationGraph().provideIActivitiesShareService()
        obj.showShareDialog(it, eventPage, eventModule)
      }
    }
    // Success is reported with an empty object in every case, whether or not a dialog appeared.
    callback.onSuccess(JSONObject())
  }
}
