/*
 * Decides whether the login platform of type 13 is offered. It requires the package to be
 * installed at or above the supported version code, the start flag to be on and the build not to
 * be international. A preference that allows quick login from the recommend flow hides it.
 */
package com.ss.android.ugc.login.util

import com.ss.android.ugc.core.analytics.ALogWrapper
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.config.PreferenceKeys
import com.ss.android.ugc.core.setting.CoreSettingKeys
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.login.model.LoginPlatform
import kotlin.jvm.JvmStatic

object AwemeLoginHelper {

    /**
     * Updated only by checkAwemeShow calls for type 13, so it keeps the result of the last such
     * check.
     */
    @JvmStatic
    var hasShowAweme = false

    @JvmStatic
    fun canShowAwemePlatform(): Boolean {
        var awemeInstallVersionCode = 0
        // If the package lookup fails, the version code stays 0, so the platform is only allowed
        // when the required version is 0 or lower.
        try {
            val packageInfo = PackageManagerProxy.getPackageInfo(ResourceUtils.getContext().packageManager,
                "com.ss.android.ugc.aweme", 0)
            awemeInstallVersionCode = packageInfo?.versionCode ?: 0
        } catch (e: Exception) {
        }

        return awemeInstallVersionCode >= CoreSettingKeys.AWEME_SUPPORT_VERSION_CODE.value && CoreSettingKeys.KEY_VCD_START.value && !AppConfig2.IS_I18N
    }

    /**
     * 检测 aweme 登录是否展示
     */
    @JvmStatic
    fun checkAwemeShow(type: LoginPlatform?): Boolean {
        var awemeShow = true
        // Null or any other platform type skips every check and returns true.
        if (type?.type == 13) {
            //检测版本号
            awemeShow = canShowAwemePlatform()
            if (awemeShow) {
                awemeShow = !PreferenceKeys.HTS_RECOMMEND_CAN_AWEME_QUICK_LOGIN.value
            }
            ALogWrapper.i("aweme", "checkAwemeShow---awemeShow = $awemeShow")
            hasShowAweme = awemeShow
        }
        return awemeShow
    }
}
