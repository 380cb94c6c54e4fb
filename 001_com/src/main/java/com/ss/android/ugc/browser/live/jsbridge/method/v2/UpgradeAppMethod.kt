/*
 * Starts an update check when a page asks for one. International builds with in-app update enabled
 * use InAppUpdateManager. All other builds give the current activity and an IComponent adapter to
 * the injected IAppUpdater. The page gets success at once, without waiting for the check to
 * finish.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.v2

import android.content.Intent

import com.bytedance.ies.uikit.base.IComponent
import com.ss.android.common.AppContext
import com.ss.android.ugc.browser.live.WebViewKeys
import com.ss.android.ugc.core.bridge.BridgeContext
import com.ss.android.ugc.core.bridge.BridgeMethodAdapter
import com.ss.android.ugc.core.bridge.IBridgeCallback
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.depend.update.IAppUpdater
import com.ss.android.ugc.core.utils.ActivityUtils
import com.ss.android.ugc.live.inappupdate.InAppUpdateManager

import dagger.Lazy

import org.json.JSONObject

/**
 * 描述    升级接口
 */
class UpgradeAppMethod(
    val appContext: AppContext,
    val appUpdater: Lazy<IAppUpdater>
) : BridgeMethodAdapter() {

    override fun getName() = "upgradeApp"

    override fun callASync(bridgeContext: BridgeContext, param: JSONObject, callback: IBridgeCallback) {
        // The activity comes from a weak reference and is null once it is gone; only the
        // IAppUpdater branch checks for null.
        val host = bridgeContext.activityWef.get()
        if (AppConfig2.IS_I18N && WebViewKeys.ENABLE_INAPP_UPDATE.value) {
            InAppUpdateManager(host, appContext.manifestVersionCode).startCheckAppUpdateInfo(host, true)
        } else {
            if (host != null) {
                appUpdater.get().checkManualUpdate(host, UpgradeAppComponent(bridgeContext))
            }
        }
        callback.onSuccess(JSONObject())
    }

    /**
     * Lets the updater check whether the page's activity is still usable and start activities from
     * it. Each call reads the weak reference again, so once the activity is destroyed isActive and
     * isViewValid return false and startActivityForResult does nothing.
     */
    class UpgradeAppComponent internal constructor(private val bridgeContext: BridgeContext) : IComponent {

        override fun isActive() = ActivityUtils.isActivityOK(bridgeContext.activityWef.get())

        override fun isViewValid() = ActivityUtils.isActivityOK(bridgeContext.activityWef.get())

        override fun startActivityForResult(intent: Intent, requestCode: Int) {
            bridgeContext.activityWef.get()?.startActivityForResult(intent, requestCode)
        }
    }
}
