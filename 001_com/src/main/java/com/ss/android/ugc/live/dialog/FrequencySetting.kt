/*
 * Frequency settings for one dialog scene; missing fields mean a zero interval with showing
 * allowed, and FrequencyControl's secondary constructor maps them in this order.
 */
package com.ss.android.ugc.live.dialog

import com.google.gson.annotations.SerializedName

data class FrequencySetting (
        @SerializedName("show_interval_day")
        val showIntervalDay: Int = 0,
        @SerializedName("show_interval_hour")
        val showInternalHour: Int = 0,
        @SerializedName("show_interval_minute")
        val showIntervalMin: Int = 0,
        @SerializedName("allow_show")
        val allowShow: Boolean = true)
