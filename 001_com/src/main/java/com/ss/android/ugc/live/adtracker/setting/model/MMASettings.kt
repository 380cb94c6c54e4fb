/*
 * Gson model holding one MMA enable switch, which defaults to false.
 */
package com.ss.android.ugc.live.adtracker.setting.model

import com.google.gson.annotations.SerializedName

data class MMASettings(
    @SerializedName("is_enable")
    val isEnable: Boolean = false
)
