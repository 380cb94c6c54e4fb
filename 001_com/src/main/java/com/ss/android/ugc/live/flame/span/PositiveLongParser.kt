/*
 * Parses a string as a Long, returning -1 for null, blank or unparsable input.
 */
package com.ss.android.ugc.live.flame.span

class PositiveLongParser {
    companion object {
        @JvmStatic
        fun parsePositiveLongValueString(tmp: String?): Long {
            if (tmp == null || tmp.isBlank()) {
                return -1
            }
            var coin = -1L
            try {
                // Surrounding spaces make parseLong fail, so " 5" returns -1. Negative numbers are
                // returned unchanged.
                coin = java.lang.Long.parseLong(tmp)
            } catch (e: Exception) {
                //maybe NumberFormatException
            }
            return coin
        }
    }
}
