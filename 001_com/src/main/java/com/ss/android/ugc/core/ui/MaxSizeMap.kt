/*
 * Gives upper bounds: a maximum font size for a given size, and a maximum line spacing for a given
 * spacing.
 */
package com.ss.android.ugc.core.ui

object MaxSizeMap {
    /**
     * 根据字号返回允许的最大字号
     */
    fun getMaxFontSize(fontSize: Float): Float {
        // Unlisted sizes get size plus 4, but at least 21: 18 gives 22 and 10 gives 21.
        return when (fontSize) {
            12f -> 16f
            13f, 14f -> 18f
            15f, 16f -> 21f
            17f -> 22f
            20f -> 24f
            else -> Math.max(21f, fontSize + 4)
        }
    }


    fun getMaxLineSpace(lineSpace: Float): Float {
        return if (lineSpace < 22) {
            lineSpace + 4
        } else {
            lineSpace + 6
        }
    }
}
