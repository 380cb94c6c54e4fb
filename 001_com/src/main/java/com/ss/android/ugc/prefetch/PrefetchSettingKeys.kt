package com.ss.android.ugc.prefetch

import com.ss.android.ugc.core.setting.SettingKey

internal object PrefetchSettingKeys {
    /**
     * Web prefetch switch, allowed channel files and preset variables; all off by default.
     */
    @JvmField
    val HYBRID_PREFETCH_CONFIG = SettingKey("hybrid_prefetch_config", PrefetchConfig())
}
