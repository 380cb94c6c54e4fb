/*
 * Exposes two settings, one for picture-text posting and one for debate creation. Each passes its
 * key, Gson type and a default object to setting, then forces the result non-null with !!.
 */
package com.ss.android.ugc.circle.setting

import com.google.gson.reflect.TypeToken
import com.ss.android.ugc.circle.setting.model.DebateCreateConfig
import com.ss.android.ugc.circle.setting.model.PicTextPostConfig
import com.ss.android.ugc.core.setting.Setting
import com.ss.android.ugc.core.setting.SettingPanel
import com.ss.android.ugc.core.setting.setting

object CircleSettings {
    private val picTextPostConfig = PicTextPostConfig(500)
    /**
     * By DebateCreateConfig's field order, debate names default to 25 and descriptions to 500.
     */
    private val debateCreateConfig = DebateCreateConfig(25, 500)


    @SettingPanel(description = "图文发布相关配置")
    @JvmStatic
    fun PICTEXT_POST_CONFIG() = setting("moment_publish_setting", object : TypeToken<PicTextPostConfig>() {}.type, picTextPostConfig, Setting.Generic.Sticky.isSticky)!!

    @SettingPanel(description = "热议创建相关配置")
    @JvmStatic
    fun DEBATE_CREATE_CONFIG() = setting("circle_create_debate_config", object : TypeToken<DebateCreateConfig>() {}.type, debateCreateConfig, Setting.Generic.Sticky.isSticky)!!
}
