/*
 * Turns strings into numbers without throwing. A null, blank or unparsable string gives a fallback
 * value instead.
 */
package com.ss.android.ugc.core.utils

import kotlin.jvm.JvmStatic

class NumberParser private constructor() {

    companion object {
        @JvmStatic
        fun parsePositiveLongValueString(tmp: String?): Long {
            // -1 is returned for null, blank or unparsable input, e.g. "12" gives 12 and "abc"
            // gives -1.
            var tmpValue: Long = -1
            try {
                if (!tmp.isNullOrBlank()) {
                    tmpValue = tmp!!.toLong()
                }
            } catch (e: Exception) {
            }
            return tmpValue
        }

        @JvmStatic
        fun parseInt(tmp: String?, defulatVal: Int = 0): Int {
            // Any failure keeps defulatVal, e.g. "7x" with no default gives 0.
            var value = defulatVal
            try {
                if (!tmp.isNullOrBlank()) {
                    value = tmp!!.toInt()
                }
            } catch (e: Exception) {
            }
            return value
        }
    }
}
