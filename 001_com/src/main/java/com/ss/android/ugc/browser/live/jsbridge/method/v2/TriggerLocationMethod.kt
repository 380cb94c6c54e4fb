/*
 * Opens the city aggregation dialog for web content through the injected shower. The dialog is
 * tagged with an event page taken from the input, or "city_aggregation_page" when none is given,
 * and the method replies with an empty success object right after requesting the dialog.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.v2

import com.ss.android.ugc.core.bridge.BridgeContext
import com.ss.android.ugc.core.bridge.BridgeMethodAdapter
import com.ss.android.ugc.core.bridge.IBridgeCallback
import com.ss.android.ugc.core.dialog.CityAggregationDialogShower
import com.ss.android.ugc.core.ui.BaseActivity
import org.json.JSONObject

class TriggerLocationMethod(private val frequencyDialogService: CityAggregationDialogShower) : BridgeMethodAdapter() {
    override fun getName(): String {
        return "triggerLocation"
    }

    override fun callASync(bridgeContext: BridgeContext, inputJson: JSONObject, callback: IBridgeCallback) {
        val eventPage = inputJson.optString("event_page", "city_aggregation_page")
        // The weak reference yields null once the activity is gone, and that null is passed on; an
        // activity that is not a BaseActivity makes the cast throw.
        frequencyDialogService.showCityAggregationDialog(bridgeContext.activityWef.get() as BaseActivity?,eventPage)
        callback.onSuccess(JSONObject())
    }
}
