/*
 * Immutable withdrawal details read from the JSON keys named in @SerializedName, with value
 * equality over all four fields.
 */
package com.ss.android.ugc.flameapi.earnings

import com.google.gson.annotations.SerializedName

data class FlameWithdrawStruct(
        @SerializedName("amount")
        val amount: Long,
        @SerializedName("flame_left")
        val flameLeft: Long,
        @SerializedName("per_flame_money")
        val per_flame_money: Float,
        @SerializedName("url")
        val url: String = ""
)
