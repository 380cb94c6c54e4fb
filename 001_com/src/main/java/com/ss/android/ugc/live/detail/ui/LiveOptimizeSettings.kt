/*
 * Boolean setting, off by default, that gates FeedItemObserver's visibility updates.
 */
package com.ss.android.ugc.live.detail.ui

import com.ss.android.ugc.core.setting.InvariantSettingKey

val SIMPLE_LIVE_OPTIMIZE: InvariantSettingKey<Boolean> = InvariantSettingKey("simple_live_optimize", false)
