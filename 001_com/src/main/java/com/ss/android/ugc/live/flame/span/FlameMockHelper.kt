/*
 * Reads and writes flame mock settings in a map supplied by the caller: a keyboard-height flag
 * stored as "y" or "n", and a rank tab mapped to a mock module id. With a null map, writing does
 * nothing and reading returns the default.
 */
package com.ss.android.ugc.live.flame.span

import com.ss.android.ugc.flameapi.util.FlameConstants

class FlameMockHelper {
    companion object {
        @JvmStatic
        fun setFlamePannelKeyboardCustomMonitHeight(mockMap: MutableMap<String, String>?, isCustom: Boolean) {
            if (mockMap == null) {
                return
            }

            // Overwrites any previous value, storing "y" when custom and "n" otherwise.
            mockMap.put(FlameConstants.FLAME_KEYBOARD_HEIGHT_CUSTOM_CONTORL,if(isCustom)"y" else "n")
        }

        @JvmStatic
        fun getFlamePannelKeyboardCustomHeight(mockMap: MutableMap<String, String>?): Boolean {

            if (mockMap == null) {
                return false
            }

            // A missing key counts as "n", so only an exact, case-sensitive "y" returns true.
            return (mockMap!![FlameConstants.FLAME_KEYBOARD_HEIGHT_CUSTOM_CONTORL]
                    ?: "n").equals("y")
        }

        @JvmStatic
        fun getFlameMockTab(mockMap: MutableMap<String, String>?): String {
            if (mockMap == null) {
                return ""
            }
            var mockid = ""
            val tab = mockMap[FlameConstants.FLAME_TAB_KEY]
            // A missing tab, or any tab other than the total and week tabs, gives the empty
            // string.
            when (tab) {
                FlameConstants.RankTab.TOTOAL_TAB -> mockid = FlameConstants.MockBoard.ALL_MOCK_MODULE
                FlameConstants.RankTab.WEEK_TAB -> mockid = FlameConstants.MockBoard.WEEK_MOCK_MODULE
            }
            return mockid
        }
    }
}
