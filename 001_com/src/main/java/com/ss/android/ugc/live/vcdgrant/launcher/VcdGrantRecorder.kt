/*
 * Keeps per-user prompt counters and timestamps in preferences and answers whether a prompt is
 * still under its limit. Every method builds the preference name from "vcd_grant_" plus the
 * current user's encrypted id, so switching users switches to a separate set of values.
 */
package com.ss.android.ugc.live.vcdgrant.launcher

import com.ss.android.ugc.core.config.PreferenceItem
import com.ss.android.ugc.core.di.Graph
import com.ss.android.ugc.live.setting.SettingKeys2

object VcdGrantRecorder {
    /**
     * Overwrites the key with the current time in milliseconds, which checkVcdFrequencyTime later
     * compares against.
     */
    fun recordTime(key: String) {
        val preferenceItem =
                PreferenceItem("vcd_grant_${Graph.combinationGraph().provideIUserCenter().currentEncryptedId()}", key, 0L)
        preferenceItem.value = System.currentTimeMillis()
    }

    /**
     * Reads the count, which is 0 if unset, and writes it back plus one; the read and the write
     * are two separate steps.
     */
    fun addCount(key: String) {
        val prefName = "vcd_grant_${Graph.combinationGraph().provideIUserCenter().currentEncryptedId()}"
        val count = PreferenceItem(prefName, key, 0).value
        PreferenceItem(prefName, key, 0).value = count + 1

    }

    /**
     * True while the stored count is below totalCount; with totalCount 0 it is always false.
     */
    fun check(key: String, totalCount: Int): Boolean {
        val preferenceItem =
                PreferenceItem("vcd_grant_${Graph.combinationGraph().provideIUserCenter().currentEncryptedId()}", key, 0)
        return preferenceItem.value < totalCount

    }

    fun checkVcdFrequencyTime(shownCountKey: String, totalCount: Int, lastShownTimeKey: String): Boolean {
        val prefName = "vcd_grant_${Graph.combinationGraph().provideIUserCenter().currentEncryptedId()}"
        val preferenceCounItem =
                PreferenceItem(prefName, shownCountKey, 0)
        val count = preferenceCounItem.value
        val preferenceTimeItem =
                PreferenceItem(prefName, lastShownTimeKey, 0)
        val lastShowTime = preferenceTimeItem.value
        // Converts days to milliseconds: intervalDays 3 gives 3 × 86,400,000 = 259,200,000.
        val intervalTime = SettingKeys2.VCD_FREQUENCY.value.intervalDays * (24 * 60 * 60 * 1000L)
        // Allowed only when the count is under the limit and at least the interval has passed
        // since the stored time; with no stored time the value is 0, so only the count decides.
        if (count < totalCount) {
            val currentTimeMillis = System.currentTimeMillis()
            return currentTimeMillis - lastShowTime >= intervalTime

        }
        return false

    }
}
