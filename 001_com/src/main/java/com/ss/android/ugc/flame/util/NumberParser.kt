/*
 * Parses nullable strings into numbers without throwing, turning failures into a sentinel or a
 * caller-chosen default.
 */
package com.ss.android.ugc.flame.util

public class NumberParser {
    public companion object {
        @JvmStatic
         public fun parsePositiveLongValueString(tmp: String?): Long {
            // Null, blank and unparsable text such as "12a" all give -1.
            if (tmp.isNullOrBlank()) return -1
            return try {
                tmp.toLong()
            } catch (e: Exception) {
                -1
            }
        }

        @JvmStatic
         public fun parseInt(tmp: String?, defulatVal: Int = 0): Int {
            // Unlike the Long variant, failures return defulatVal, which is 0 unless given.
            if (tmp.isNullOrBlank()) return defulatVal
            return try {
                tmp.toInt()
            } catch (e: Exception) {
                defulatVal
            }
        }
    }

}
