/*
 * Opens another installed app named by a platform key from the page. The key maps to a package and
 * an activity class. launchApp tries that exact activity first and falls back to the package's
 * launch intent, and the boolean result chooses between onSuccess and onFailed.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.v2

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.bytedance.common.utility.StringUtils
import com.ss.android.common.util.ToolUtils
import com.ss.android.ugc.core.bridge.BridgeContext
import com.ss.android.ugc.core.bridge.BridgeMethodAdapter
import com.ss.android.ugc.core.bridge.IBridgeCallback
import com.ss.android.ugc.core.di.GraphProvider

import org.json.JSONObject

class WakeupAppMethod : BridgeMethodAdapter() {

    override fun getName() = "wakeupApp"

    /**
     * Only the three listed keys set a package; any other name leaves both strings empty, and
     * launchApp then returns false.
     */
    private fun openPlatformApp(platform: String): Boolean {
        if (TextUtils.isEmpty(platform)) {
            return false
        }

        var className = ""
        var packageName = ""
        when (platform) {
            "qq" -> {
                packageName = "com.tencent.mobileqq"
                className = "com.tencent.mobileqq.activity.HomeActivity"
            }
            "weixin" -> {
                packageName = "com.tencent.mm"
                className = "com.tencent.mm.ui.LauncherUI"
            }
            "weibo" -> {
                packageName = "com.sina.weibo"
                className = "com.sina.weibo.EditActivity"
            }
        }
        return launchApp(packageName, className)
    }

    /**
     * Returns false for a null context or intent, and also when startActivity throws, so a launch
     * exception never reaches the caller.
     */
    private fun startIntentSafely(context: Context?, intent: Intent?): Boolean {
        var isSuccess = false
        try {
            if (context == null || intent == null) {
                isSuccess = false
            } else {
                context.startActivity(intent)
                isSuccess = true
            }
        } catch (e: Exception) {
        }
        return isSuccess
    }

    protected fun launchApp(pkg: String, clz: String): Boolean {
        var isSuccess = false
        val appContext = GraphProvider.depends().context()
        if (appContext != null && !StringUtils.isEmpty(pkg)) {
            // A request for this app's own package counts as success and starts nothing.
            if (pkg == appContext.packageName) {
                isSuccess = true
            } else if (ToolUtils.isInstalledApp(appContext, pkg)) {
                if (!StringUtils.isEmpty(clz)) {
                    val intent = Intent()
                    intent.component = ComponentName(pkg, clz)
                    // NEW_TASK is needed because the start comes from the application context, not
                    // from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // If the explicit activity resolves, its launch result is returned directly,
                    // even when false. Otherwise the package's launch intent is tried, and a null
                    // intent gives false.
                    if (ToolUtils.isInstalledApp(appContext, intent)) {
                        isSuccess = startIntentSafely(appContext, intent)
                        return isSuccess
                    }
                }
                val launchIntent = ToolUtils.getLaunchIntentForPackage(appContext, pkg)
                isSuccess = startIntentSafely(appContext, launchIntent)
            }
        }

        return isSuccess
    }

    override fun callASync(bridgeContext: BridgeContext, param: JSONObject, callback: IBridgeCallback) {
        // If the platform field is missing, getString throws JSONException, and onFailed is never
        // reached.
        val platform = param.getString("platform")
        if (openPlatformApp(platform)) {
            callback.onSuccess(JSONObject())
        } else {
            callback.onFailed("open failed")
        }
    }
}
