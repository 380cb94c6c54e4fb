/*
 * Exposes the setting "tt_video_cache_config" through a read-only SettingKey, parsed into
 * TTVideoCacheConfig, with a panel default whose maxTaskNum is 1 when AppConfig2.IS_I18N is true
 * and 4 otherwise.
 */
package com.ss.android.ugc.live.player

import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.setting.InvariantSettingKey
import com.ss.android.ugc.core.setting.SettingKey

object TTVideoCacheConfigHolder {
    private val ttVideoCacheConfigKey =
        InvariantSettingKey<TTVideoCacheConfig>(
            "tt_video_cache_config",
            TTVideoCacheConfig::class.java
        ).panel(
            "TTVideoCacheConfig",
            TTVideoCacheConfig(maxTaskNum = if (AppConfig2.IS_I18N) 1 else 4)
        )

    val TT_VIDEO_CACHE_CONFIG: SettingKey<TTVideoCacheConfig>
        get() = ttVideoCacheConfigKey
}
