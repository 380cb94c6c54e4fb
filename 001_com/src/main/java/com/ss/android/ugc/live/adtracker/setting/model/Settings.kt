/*
 * Gson model grouping the c2s, mma and ga tracker settings, each defaulting to a fresh default
 * instance.
 */
package com.ss.android.ugc.live.adtracker.setting.model

import com.google.gson.annotations.SerializedName

data class Settings(
    @SerializedName("c2s")
    val c2SSetting: C2STrackerSetting? = C2STrackerSetting(),
    @SerializedName("mma")
    val mmaSettings: MMASettings? = MMASettings(),
    @SerializedName("ga")
    val gaSettings: GASettings? = GASettings()
)
