/*
 * Gson model that maps JSON keys onto fields with defaults. dummy_model nests the same type, so
 * the structure can be recursive.
 */
package com.ss.android.ugc.live.setting.model

import com.google.gson.annotations.SerializedName

data class SettingDummyInfo(
    @SerializedName("enable_monitor")
    val enableMonitor: Boolean = false,
    @SerializedName("dummy_string")
    val dummyInfo: String = "",
    @SerializedName("dummy_model")
    val dummyModel: SettingDummyInfo? = null,
    @SerializedName("dummy_list")
    val dummyList: ArrayList<Any> = ArrayList()
)
