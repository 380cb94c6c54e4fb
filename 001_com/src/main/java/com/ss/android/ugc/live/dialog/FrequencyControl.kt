/*
 * Decides whether a scene may fire again, using a persisted last-trigger time and a persisted off
 * switch, both stored per scene in the "frequency_controller" preferences. Callers check
 * allowTrigger, then call trigger when the action happens so the interval restarts;
 * noTriggerForever turns the scene off for good.
 */
package com.ss.android.ugc.live.dialog

import com.ss.android.ugc.core.config.PreferenceItem

class FrequencyControl(
        val scene: String,
        day: Int = 0, hour: Int = 0, minute: Int = 0,
        private val allowTriggerSetting: Boolean = true) {

    private val lastTriggerProperty =
            PreferenceItem("frequency_controller", "${scene}_last_trigger_time", 0L)

    private val allowTriggerProperty =
            PreferenceItem("frequency_controller", "${scene}_allow_trigger", true)

    private val intervalMillis: Long

    init {
        intervalMillis = toIntervalMillis(day, hour, minute)
    }

    constructor(scene: String, setting: FrequencySetting):
            this(scene, setting.showIntervalDay, setting.showInternalHour,
                    setting.showIntervalMin, setting.allowShow)

    private fun toIntervalMillis(day: Int, hour: Int, minute: Int): Long {
        // Example: day 1, hour 2, minute 0 gives 86,400,000 + 7,200,000 = 93,600,000 ms.
        return 24 * 3600 * 1000L * day + 3600 * 1000 * hour + 60 * 1000 * minute
    }

    fun noTriggerForever() {
        allowTriggerProperty.value = false
    }

    fun trigger() {
        lastTriggerProperty.value = System.currentTimeMillis()
    }

    fun allowTrigger(): Boolean {
        // All three must hold; elapsed time must strictly exceed the interval, and a scene never
        // triggered (stored 0) passes any realistic interval.
        return allowTriggerSetting and allowTriggerProperty.value and (intervalMillis < System.currentTimeMillis() - lastTriggerProperty.value)
    }

    companion object
}
