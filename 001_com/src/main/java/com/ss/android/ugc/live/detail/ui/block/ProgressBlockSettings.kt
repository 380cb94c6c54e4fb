/*
 * Holds the setting, false by default, that delays progress block setup.
 */
package com.ss.android.ugc.live.detail.ui.block

import com.ss.android.ugc.core.setting.InvariantSettingKey

object ProgressBlockSettings {
    val DELAY_PROGRESS_BLOCK = InvariantSettingKey<Boolean>("delay_progress_block", false)
}
