/*
 * Reads and writes debug switches kept in a string map keyed by FlameConstants. The keyboard
 * custom-height switch is stored as "y" or "n", and the tab key is turned into the name of its
 * mock module.
 */
package com.ss.android.ugc.flame.util

import com.ss.android.ugc.flameapi.util.FlameConstants

class FlameMockTabUtil {

    companion object FlameMockTabUtilCompanion {
        /**
         *  获取键盘的自定义高度的 设置
         */
        @JvmStatic
        fun getFlamePannelKeyboardCustomHeight(mockMap: Map<String, String>?): Boolean {
            if (mockMap == null) return false
            // A missing key defaults to "n", so only an exact "y" gives true.
            val keyboardCustomControl = mockMap[FlameConstants.FLAME_KEYBOARD_HEIGHT_CUSTOM_CONTORL] ?: "n"
            return "y" == keyboardCustomControl
        }


        /**
         * 根据当前的tab获取对应的 mock 模块
         */
        @JvmStatic
        fun getFlameMockTab(mockMap: Map<String, String>?): String {
            if (mockMap == null) return ""
            val table = mockMap[FlameConstants.FLAME_TAB_KEY]
            // A missing tab key, or any tab other than the total and week tabs, gives an empty
            // string.
            return if (table == FlameConstants.RankTab.TOTOAL_TAB) {
                FlameConstants.MockBoard.ALL_MOCK_MODULE
            } else if (table == FlameConstants.RankTab.WEEK_TAB) {
                FlameConstants.MockBoard.WEEK_MOCK_MODULE
            } else {
                ""
            }
        }

        @JvmStatic
        fun setFlamePannelKeyboardCustomMonitHeight(mockMap: MutableMap<String, String>?, isCustom: Boolean) {
            // A null map makes this a no-op. It writes the same "y"/"n" values that
            // getFlamePannelKeyboardCustomHeight reads back.
            mockMap?.put(FlameConstants.FLAME_KEYBOARD_HEIGHT_CUSTOM_CONTORL, if (isCustom) "y" else "n")
        }
    }
}
