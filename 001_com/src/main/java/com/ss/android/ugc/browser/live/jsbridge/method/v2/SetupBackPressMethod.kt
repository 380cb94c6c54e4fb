/*
 * Lets a page take over back presses: swipe-back is disabled when the host is a BrowserView, then
 * the activity and callback are registered with the back-press service.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.v2

import com.ss.android.ugc.browser.live.BrowserView
import com.ss.android.ugc.core.bridge.BridgeContext
import com.ss.android.ugc.core.bridge.BridgeMethodAdapter
import com.ss.android.ugc.core.bridge.IBridgeCallback
import com.ss.android.ugc.core.web.IWebBackPressService
import dagger.Lazy
import org.json.JSONObject

/**
 * 设置活动页 BACK 后的行为
 */
class SetupBackPressMethod(val service: Lazy<IWebBackPressService>) : BridgeMethodAdapter() {

    override fun getName(): String {
        return "setupBackPress"
    }

    override fun callASync(bridgeContext: BridgeContext, params: JSONObject, callback: IBridgeCallback) {
        val activity = bridgeContext.activityWef?.get() ?: return
        // Other activity types skip this step but are still registered below.
        if (activity is BrowserView) {
            activity.disableSwipeBack()
        }
        // The callback goes to the service instead of being answered here, so any reply to the
        // page comes from the service.
        service.get()?.registerBackPressInterceptPage(activity, callback)
    }
}
