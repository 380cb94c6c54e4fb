/*
 * Gson model of a user's flame and diamond balances.
 */
package com.ss.android.ugc.flameapi.pojo

import com.google.gson.annotations.SerializedName

class FlameUserStats {
    @SerializedName("flame")
    var flame: Long = 0
    @SerializedName("diamond")
    var diomand: Long = 0
}
