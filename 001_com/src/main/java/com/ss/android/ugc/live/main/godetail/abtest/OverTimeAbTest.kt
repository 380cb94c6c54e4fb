/*
 * Base data source that stays enabled until the time string from the subclass, parsed as
 * yyyy-MM-dd-hh:mm:ss, is earlier than the current time.
 */
package com.ss.android.ugc.live.main.godetail.abtest

import com.bytedance.dataplatform.IntegerClientDataSource
import java.text.SimpleDateFormat

abstract class OverTimeAbTest() : IntegerClientDataSource() {
    override fun isEnable(): Boolean {
        return !isExpired()
    }

    private fun isExpired(): Boolean {
        val simpleFormat = SimpleDateFormat("yyyy-MM-dd-hh:mm:ss")
        var tsValue = Long.MAX_VALUE
        try {
            tsValue = simpleFormat.parse(getABOverTimeStr()).time
            return System.currentTimeMillis() > tsValue
        } catch (e: Exception) {
            // A string that fails to parse counts as not expired, so the test stays enabled.
            return false
        }
    }

    abstract fun getABOverTimeStr(): String
}
