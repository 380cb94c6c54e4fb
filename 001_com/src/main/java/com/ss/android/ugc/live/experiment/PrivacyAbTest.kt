/*
 * Defines an integer client experiment that is enabled only on non-international builds, and only
 * until a fixed cutoff time, parsed from a string, has passed.
 */
package com.ss.android.ugc.live.experiment

import com.bytedance.dataplatform.IntegerClientDataSource

import com.ss.android.ugc.core.config.AppConfig2

import java.text.SimpleDateFormat

class PrivacyAbTest: IntegerClientDataSource() {
    private fun getABOverTimeStr(): String {
        return "2020-03-22-23:59:59"
    }

    fun getGroup0(): Int? = 1

    fun getGroup1(): Int? = 0

    override fun isEnable(): Boolean {
        return !AppConfig2.IS_I18N && !isOverTime()
    }

    private fun isOverTime(): Boolean {
        val format = SimpleDateFormat("yyyy-MM-dd-hh:mm:ss")
        // If parsing throws, l stays at Long.MAX_VALUE, so isOverTime returns false and this check
        // never disables the experiment.
        var l = Long.MAX_VALUE
        try {
            val date = format.parse(getABOverTimeStr())
            l = date.time
        } catch (e: Exception) {
        }
        return System.currentTimeMillis() > l
    }
}
