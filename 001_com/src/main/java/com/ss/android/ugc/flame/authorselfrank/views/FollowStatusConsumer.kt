/*
 * Copies the follow status from a follow-state event onto the bound rank item's user when the
 * event's user id matches; other ids, or a null item or user, change nothing.
 */
package com.ss.android.ugc.flame.authorselfrank.views

import com.ss.android.ugc.core.model.follow.FollowPair
import com.ss.android.ugc.flameapi.pojo.FlameRankStruct
import io.reactivex.functions.Consumer

internal class FollowStatusConsumer(private val struct: FlameRankStruct?) : Consumer<FollowPair> {

    @Throws(Exception::class)
    override fun accept(followPair: FollowPair) {
        val rankUserId = followPair.userId
        val user = struct?.user
        if (user != null) {
            if (rankUserId == user.id) {
                user.followStatus = followPair.followStatus
            }
        }
    }
}
