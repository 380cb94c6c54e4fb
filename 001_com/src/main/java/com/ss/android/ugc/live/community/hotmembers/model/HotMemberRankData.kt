/*
 * One ranked member that Gson reads from the "rank", "score" and "user" JSON fields; the
 * repository adds these after the optional description item.
 */
package com.ss.android.ugc.live.community.hotmembers.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.user.User

data class HotMemberRankData(
        @SerializedName(value = "rank")
        val rank: Int,
        @SerializedName(value = "score")
        val score: Long = 0,
        @SerializedName(value = "user")
        val user: User) : HotMemberItem()
