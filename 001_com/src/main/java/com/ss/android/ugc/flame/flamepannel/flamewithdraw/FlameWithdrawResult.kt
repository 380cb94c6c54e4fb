/*
 * Gson-mapped withdraw response with a toast message and optional withdraw info, defaulting to an
 * empty string and null.
 */
package com.ss.android.ugc.flame.flamepannel.flamewithdraw

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.flameapi.earnings.FlameWithdrawStruct

data class FlameWithdrawResult(
    @SerializedName("toast")
    val toast:String = "",
    @SerializedName("withdraw_info")
    val flameWithdrawInfo: FlameWithdrawStruct? = null
)
