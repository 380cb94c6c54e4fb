/*
 * Provides two profile-page values read through setting(), each with a built-in default: the
 * request sizes for the profile page and how its ads are inserted.
 */
package com.ss.android.ugc.live.profile.publish.ad

import com.ss.android.ugc.core.setting.Setting
import com.ss.android.ugc.core.setting.SettingPanel
import com.ss.android.ugc.core.setting.setting

object ProfileAdSettings {

    /**
     * profile页请求参数front和unwatched的size配置
     */
    @SettingPanel(description = "profile页请求参数front和unwatched的size控制")
    @JvmStatic
    fun fetchConfig(): ProfileFetchConfig {
        // Falls back to a ProfileFetchConfig with its default sizes of 12, 12 and 20; the !!
        // throws if the call still yields null.
        return setting("hotsoon_profile_fetch_configs", ProfileFetchConfig::class.java,
                ProfileFetchConfig(), Setting.isSticky)!!
    }

    /**
     * profile页广告插入方式，0：随feed下发，1：独立请求
     */
    @SettingPanel(description = "profile也广告插入方式，0:随feed下发，1:独立请求")
    @JvmStatic
    fun insertAdType(): Int {
        return setting("publish_list_draw_insert_ad", Int::class.javaObjectType,
                0, Setting.isSticky)!!
    }
}
