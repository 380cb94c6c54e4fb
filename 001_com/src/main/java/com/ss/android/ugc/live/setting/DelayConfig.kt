/*
 * Immutable pair of next and previous delays, both 1000 by default, named for Gson.
 */
package com.ss.android.ugc.live.setting

import com.google.gson.annotations.SerializedName

data class DelayConfig(
    @SerializedName("next") val next: Long = 1000L,
    @SerializedName("previous") val previous: Long = 1000L
) {
    override fun toString(): String {
        return "DetailFragmentDelay(next=$next, previous=$previous)"
    }
}
