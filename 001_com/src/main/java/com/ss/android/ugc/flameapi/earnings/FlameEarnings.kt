/*
 * Earnings summary filled from JSON by Gson, using the keys given in @SerializedName; because
 * every property has an initializer, a key missing from the JSON leaves that default in place.
 */
package com.ss.android.ugc.flameapi.earnings

import com.google.gson.annotations.SerializedName

class FlameEarnings {
    @SerializedName("td_flame_count")
    var tdFlameCount: Long = 0
    @SerializedName("week_money")
    var weekMondyGet: Double = 0.toDouble()
    @SerializedName("all_money")
    var totalMoneyGet: Double = 0.toDouble()
    /**
     * The -1 default differs from the 0 used by the other counts, so a missing value can be told
     * apart from a real zero.
     */
    @SerializedName("flame_left")
    var flameLeft = -1L
    @SerializedName("expire_flame_count")
    var expireFlameCount: Long = 0
    @SerializedName("time_range_text")
    var weekMoneyRangText = ""
    @SerializedName("withdraw_info")
    var flameWithdrawStruct: FlameWithdrawStruct? = null
}
