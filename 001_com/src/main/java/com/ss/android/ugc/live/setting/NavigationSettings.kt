/*
 * Exposes one sticky integer setting, read under the key use_drawer_navigation with a default of
 * 1; the !! turns a null result into an exception.
 */
package com.ss.android.ugc.live.setting

import com.ss.android.ugc.core.setting.Setting
import com.ss.android.ugc.core.setting.SettingPanel
import com.ss.android.ugc.core.setting.setting

object NavigationSettings {
    /**
     * 是否开启新的侧导航
     */
    @JvmStatic
    @SettingPanel(description = "是否使用新的侧导航")
    fun ENABLE_NEW_NAV(): Int =
        setting("use_drawer_navigation", Int::class.javaObjectType, 1, Setting.Sticky.isSticky())!!
}
