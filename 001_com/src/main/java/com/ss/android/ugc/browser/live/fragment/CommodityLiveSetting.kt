/*
 * Reads the integer setting that controls whether the live product-detail page adds a small live
 * window: 0 means no, 1 means add, and the default is 0.
 */
package com.ss.android.ugc.browser.live.fragment

import com.ss.android.ugc.core.setting.Setting
import com.ss.android.ugc.core.setting.SettingPanel
import com.ss.android.ugc.core.setting.setting
import kotlin.jvm.JvmStatic

object CommodityLiveSetting {

    @JvmStatic
    @SettingPanel(description = "直播商详页是否添加直播小窗0：否，1：添加")
    fun value(): Int = setting("commodity_web_live_config", Int::class.javaObjectType, 0, Setting.isSticky)!!

}
