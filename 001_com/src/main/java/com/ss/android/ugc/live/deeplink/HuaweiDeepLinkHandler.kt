/*
 * Accepts a link only when its package query parameter names a known app. It labels the button
 * with a configured prefix plus that app's name and, on click, opens the link's backurl parameter.
 * The known apps come from a remote setting, or from a built-in list of four when that setting is
 * empty.
 */
package com.ss.android.ugc.live.deeplink

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.bytedance.common.utility.Lists
import com.ss.android.agilelogger.ALog
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor
import com.ss.android.ugc.live.setting.SettingKeys

class HuaweiDeepLinkHandler(activityMonitor: ActivityMonitor) : BaseDeepLinkHandler(activityMonitor) {

    /**
     * Resolved once on first use, so later changes to the setting are not seen by this instance.
     */
    private val linkModel by lazy {
        if (!Lists.isEmpty(SettingKeys.HUAWEIDEEPLINK.value)) {
            SettingKeys.HUAWEIDEEPLINK.value
        } else {
            listOf(HuaweiDeepLinkModel("com.huawei.himovie", "华为视频"),
                    HuaweiDeepLinkModel("com.android.mediacenter", "华为音乐"),
                    HuaweiDeepLinkModel("com.huawei.hwireader", "华为阅读"),
                    HuaweiDeepLinkModel("com.huawei.hnreader", "荣耀阅读"))
        }
    }

    override fun getBackUrl(url: String): String? {
        return Uri.parse(url)
                .getQueryParameter("backurl")
    }

    private fun findModel(url: String): HuaweiDeepLinkModel? {
        return linkModel.find {
            // A link without a package parameter matches no entry, not even one whose pkgName is
            // empty.
            TextUtils.equals(it.pkgName, Uri.parse(url).getQueryParameter("package"))
        }
    }

    override fun isEnabled(url: String): Boolean {
        return SettingKeys.ALLOW_HUAWEI_DEEPLINK.value && findModel(url) != null
                && !TextUtils.isEmpty(btnName) && !TextUtils.isEmpty(backUrl)
    }

    override fun getButtonName(url: String): String? {
        val model = findModel(url)
        if (model != null) {
            return SettingKeys.HUAWEIBACKNAME.value + model.appName
        }
        return null
    }

    override fun onViewShown(view: View, activity: Activity) {
        super.onViewShown(view, activity)
        ALog.d("DeepLink", "huawei:onViewShow")
    }

    override fun onViewClicked(view: View, activity: Activity) {
        // Any failure, such as no app able to open the address, is dropped; the base class still
        // hides the button.
        try {
            ALog.d("DeepLink", "huawei:onViewClick")
            val uri = Uri.parse(backUrl)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        } catch (e: Exception) {

        }
    }

    companion object
}
