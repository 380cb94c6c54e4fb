/*
 * Holds one setting key, free_flow_show_when_vv, created with the value 2.
 */
package com.ss.android.ugc.live.detail.ui

import com.ss.android.ugc.core.setting.SettingKey

object FreeFlowSettings {
    @JvmStatic
    val SHOW_WHEN_VV = SettingKey("free_flow_show_when_vv", 2)
}
