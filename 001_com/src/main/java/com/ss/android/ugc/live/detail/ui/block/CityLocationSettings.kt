/*
 * Defines the location-tag arrow setting, which defaults to true and is read only through the
 * CITY_LOCATION_RIGHT_ARROW_SHOW_AB property.
 */
package com.ss.android.ugc.live.detail.ui.block

import com.ss.android.ugc.core.setting.InvariantSettingKey
import com.ss.android.ugc.core.setting.SettingKey

private val cityLocationArrowKey = InvariantSettingKey("city_location_right_arrow_show_810", true)
        .panel("是否允许显示小尾巴", true)

val CITY_LOCATION_RIGHT_ARROW_SHOW_AB: SettingKey<Boolean>
    get() {
        return cityLocationArrowKey
    }
