/*
 * Accepts a link carrying both btn_name and backurl parameters when the feature setting is on. It
 * records an analytics event when the button appears, and on click launches the back address as an
 * intent URI, then records a click event.
 */
package com.ss.android.ugc.live.deeplink

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import com.ss.android.agilelogger.ALog
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.setting.SettingKeys

class VivoDeepLinkHandler(activityMonitor: ActivityMonitor) : BaseDeepLinkHandler(activityMonitor) {
    override fun getButtonName(url: String): String? {
        return Uri.parse(url).getQueryParameter("btn_name")
    }

    override fun getBackUrl(url: String): String? {
        return Uri.parse(url).getQueryParameter("backurl")
    }

    override fun isEnabled(url: String): Boolean {
        return SettingKeys.ALLOW_VIVO_DEEPLINK.value && !TextUtils.isEmpty(btnName)
                && !TextUtils.isEmpty(backUrl)
    }

    override fun onViewShown(view: View, activity: Activity) {
        super.onViewShown(view, activity)
        ALog.d("DeepLink", "vivo:onViewShow")
        V3Utils.newEvent()
                .put("event_type", "show")
                .submit("pm_vivobutton_show")
    }

    override fun onViewClicked(view: View, activity: Activity) {
        try {
            ALog.d("DeepLink", "vivo:onViewClick")
            // The address may be an intent: or android-app: URI. The component and selector it
            // names are cleared and BROWSABLE is added, so the target is resolved from action,
            // data and categories.
            val intent = Intent.parseUri(backUrl, Intent.URI_INTENT_SCHEME or Intent.URI_ANDROID_APP_SCHEME)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.component = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                intent.selector = null
            }
            // The click event is recorded only when parsing and launching throw nothing.
            activity.startActivityIfNeeded(intent, -1)
            V3Utils.newEvent()
                    .put("event_type", "click")
                    .submit("pm_vivobutton_click")
        } catch (e: Exception) {

        }
    }

    companion object
}
