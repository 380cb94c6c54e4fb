/*
 * Exposes one boolean flag, false by default, through static getter and setter callable from Java,
 * both reading and writing the same PreferenceItem keyed flame_is_first_send_popup.
 */
package com.ss.android.ugc.flame.util

import com.ss.android.ugc.core.config.PreferenceItem

/**
 * 第一次面板弹出
 */
public class FirstSendPopupStore {
    public companion object {
        public val flameIsFirstSendPop =
            PreferenceItem("flame_is_first_send_popup", false)

        @JvmStatic
        public fun isFirstSendPopupShow(): Boolean {
            return flameIsFirstSendPop.value
        }

        @JvmStatic
        public fun setFirstSendPopupShow(t: Boolean) {
            flameIsFirstSendPop.value = t
        }
    }

}
