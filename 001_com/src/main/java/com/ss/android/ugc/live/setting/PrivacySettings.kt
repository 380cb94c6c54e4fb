/*
 * Supplies privacy options and block-list text from settings, with defaults built from string
 * resources. Both getters route through Setting, and the !! turns a null lookup into a
 * NullPointerException.
 */
package com.ss.android.ugc.live.setting

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.BlockListText
import com.ss.android.ugc.core.setting.Setting
import com.ss.android.ugc.core.setting.SettingInternal
import com.ss.android.ugc.core.setting.SettingPanel
import com.ss.android.ugc.core.setting.setting
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.AppInfo
import com.ss.android.ugc.live.setting.model.UserPrivacyOpt

object PrivacySettings {

    @SettingPanel(description = "新版本权限控制")
    @JvmStatic
    fun USER_PRIVACY(): UserPrivacyOpt {
        val internal: SettingInternal = Setting
        // The default UserPrivacyOpt is built on each call, with its four boolean slots false and
        // resource strings elsewhere. Because of this, ResourceUtils runs even when a stored value
        // wins.
        return setting(
            "user_privacy_opt",
            UserPrivacyOpt::class.java,
            UserPrivacyOpt(
                false,
                ResourceUtils.getString(R.string.d7t),
                false,
                ResourceUtils.getString(R.string.d7u),
                false,
                ResourceUtils.getString(R.string.cqx),
                ResourceUtils.getString(R.string.cr1),
                ResourceUtils.getString(R.string.crf),
                ResourceUtils.getString(R.string.crg),
                false,
                ResourceUtils.getString(R.string.d7s)),
            internal.isSticky())!!
    }


    @SettingPanel(description = "拉黑用户列表提示文案")
    @JvmStatic
    fun BLOCK_LIST_TEXT(): BlockListText {
        val internal: SettingInternal = Setting
        // AppInfo.I18N picks between two default text sets, and both sets fill the first and third
        // slots with the same string.
        return setting(
            "block_list_text", BlockListText::class.java, if (!AppInfo.I18N) BlockListText(
                ResourceUtils.getString(R.string.c9d),
                ResourceUtils.getString(R.string.c9c),
                ResourceUtils.getString(R.string.c9d),
                ResourceUtils.getString(R.string.c9e),
                ResourceUtils.getString(R.string.ckh),
                ResourceUtils.getString(R.string.cki)
            ) else BlockListText(
                ResourceUtils.getString(R.string.cvy),
                ResourceUtils.getString(R.string.cvp),
                ResourceUtils.getString(R.string.cvy),
                ResourceUtils.getString(R.string.cvz),
                ResourceUtils.getString(R.string.cvq),
                ResourceUtils.getString(R.string.cvv)
            ),
            internal.isSticky()
        )!!
    }

}
