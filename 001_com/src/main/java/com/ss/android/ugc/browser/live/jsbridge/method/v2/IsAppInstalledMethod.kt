/*
 * Answers the "isAppInstalled" bridge call with an "installed" status: 1 when the app is found, 0
 * when it is not, and -1 when no check could run. Because adaptOldVersion returns true,
 * JsBridgeHelper.getName exposes it as "hts_isAppInstalled".
 */
package com.ss.android.ugc.browser.live.jsbridge.method.v2

import android.content.Intent
import android.net.Uri
import com.bytedance.common.utility.StringUtils
import com.ss.android.common.util.ToolUtils
import com.ss.android.ugc.core.bridge.BridgeContext
import com.ss.android.ugc.core.bridge.BridgeMethodAdapter
import com.ss.android.ugc.core.bridge.IBridgeCallback
import org.json.JSONObject

class IsAppInstalledMethod : BridgeMethodAdapter() {
    override fun adaptOldVersion(): Boolean {
        return true
    }

    override fun getName(): String {
        return "isAppInstalled"
    }

    override fun callASync(bridgeContext: BridgeContext, param: JSONObject, callback: IBridgeCallback) {
        val pkgName = param.optString("pkg_name")
        val openUrl = param.optString("open_url")
        val activity = bridgeContext.activityWef.get()
        //pkgStatus，app安装状态 -1参数错误，0 未安装，1已安装
        var pkgStatus = -1
        // Without a live activity both checks are skipped, and -1 is still returned through
        // onSuccess.
        if (activity != null) {
            if (!StringUtils.isEmpty(pkgName)) {
                pkgStatus = if (ToolUtils.isInstalledApp(activity, pkgName)) 1 else 0
            }
            // open_url is a fallback used when the package check did not give 1. For example, with
            // pkg_name missing (-1) or not installed (0) and open_url set, the status becomes 1 if
            // ToolUtils.isInstalledApp accepts the VIEW intent for that URL, and 0 otherwise.
            if (pkgStatus != 1 && !StringUtils.isEmpty(openUrl)) {
                val intent = Intent(Intent.ACTION_VIEW)
                FileProviderIntents.setDataWithFileProvider(intent, Uri.parse(openUrl))
                pkgStatus = if (ToolUtils.isInstalledApp(activity, intent)) 1 else 0
            }
        }
        val json = JSONObject()
        json.put("installed", pkgStatus)
        callback.onSuccess(json)
    }
}
