/*
 * Gson model for one rank row: user, sent count, delta and rank, plus a display type and fan count
 * set after parsing.
 */
package com.ss.android.ugc.live.flash.base.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.user.User

data class FlashRankInfo(
    @SerializedName("user")
    val user: User? = null,
    @SerializedName("send_to_count")
    val sendCount: Long = 0,
    @SerializedName("delta")
    val delta: Long = 0,
    @SerializedName("rank")
    val rank: Long = 0
) {
    /**
     * Declared in the class body, so fansCount and type are left out of the data class equals,
     * hashCode, toString and copy.
     */
    var fansCount = 0L
    var type: Int = TYPE_NORMAL

    companion object {
        val TYPE_HEAD = 0
        var TYPE_NORMAL = 1
    }
}
