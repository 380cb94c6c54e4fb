/*
 * Clears window or view backgrounds only when the VIEW_OVERDRAW_OPT setting is on, ignoring null
 * targets.
 */
package com.ss.android.ugc.core.utils

import android.view.View
import android.view.Window
import com.ss.android.ugc.core.setting.QualitySettingKeys

object OverdrawOptimizer {
    fun removeWindowBackground(window: Window?) {
        if (QualitySettingKeys.VIEW_OVERDRAW_OPT.value && window != null) {
            window.setBackgroundDrawable(null)
        }
    }

    fun removeViewBackground(view: View?) {
        if (QualitySettingKeys.VIEW_OVERDRAW_OPT.value && view != null) {
            view.setBackground(null)
        }
    }
}
