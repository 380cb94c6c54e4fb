/*
 * Copies a follow event's status into the bound struct's user when the event's user id matches;
 * events for other users are ignored.
 */
package com.ss.android.ugc.flame.rank.viewholders

import com.ss.android.ugc.core.model.follow.FollowPair
import com.ss.android.ugc.flameapi.pojo.FlameRankStruct
import io.reactivex.functions.Consumer

internal class FollowStateConsumer(private val struct: FlameRankStruct?) : Consumer<FollowPair> {
    override fun accept(pair: FollowPair) {
        if (pair.userId == struct?.user?.id) {
            struct?.user?.followStatus = pair.followStatus
        }
    }
}
