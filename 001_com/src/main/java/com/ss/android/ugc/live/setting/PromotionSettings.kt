/*
 * Reads the promotion config through the alias PromotionConfig, which keeps the model apart from
 * this object's own name.
 */
package com.ss.android.ugc.live.setting

import com.ss.android.ugc.core.setting.Setting
import com.ss.android.ugc.core.setting.SettingInternal
import com.ss.android.ugc.core.setting.SettingPanel
import com.ss.android.ugc.core.setting.setting
import com.ss.android.ugc.live.setting.model.PromotionSettings as PromotionConfig

object PromotionSettings {

    @SettingPanel(description = "火山快上热门相关配置")
    @JvmStatic
    fun HOTSOON_PROMOTION_CONFIG(): PromotionConfig? {
        val internal: SettingInternal = Setting
        // Passes null as the default and skips !!, so callers must handle a null config.
        return setting<PromotionConfig?>(
            "hotsoon_promotion_config",
            PromotionConfig::class.java,
            null,
            internal.isSticky()
        )
    }
}
