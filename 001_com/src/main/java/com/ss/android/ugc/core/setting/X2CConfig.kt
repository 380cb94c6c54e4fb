/*
 * Data class that maps three JSON boolean fields by their serialized names, each defaulting to
 * false.
 */
package com.ss.android.ugc.core.setting

import com.google.gson.annotations.SerializedName

data class X2CConfig(
    @SerializedName("x2c_switch") val switch: Boolean = false,
    @SerializedName("feed_opt") val feedOpt: Boolean = false,
    @SerializedName("detail_opt") val detailOpt: Boolean = false
)
