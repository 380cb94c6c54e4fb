/*
 * Declares the invariant settings that control lazy block creation: the main switch, lazy handling
 * of the first fragment, and its minimum delays.
 */
package com.ss.android.ugc.core.lightblock

import com.ss.android.ugc.core.setting.InvariantSettingKey
import com.ss.android.ugc.core.setting.SettingKey

val ENABLE_LAZY_BLOCK: SettingKey<Boolean> = InvariantSettingKey("enable_lazy_block", true).panel("是否允许LazyBlock", true)
val LAZY_FOR_FIRST_FRAGMENT = InvariantSettingKey("lazy_for_first_fragment", false)
val MIN_DELAY_CONFIG = InvariantSettingKey("first_fragment_min_delay", MinDelay())
