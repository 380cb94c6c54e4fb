package com.ss.android.ugc.live.follow.moment

import com.ss.android.ugc.core.cache.Predicate
import com.ss.android.ugc.live.follow.moment.model.MomentInterestingItem
import com.ss.android.ugc.live.follow.moment.model.MomentJoinData

// Matches the recommended-moment item (type 5) whose moment was just joined
class JoinMomentPredicate(private val data: MomentJoinData?) : Predicate<MomentInterestingItem> {
    override fun test(item: MomentInterestingItem): Boolean {
        // When data is null, a type-5 item whose recommendMoment is null also matches, since both
        // sides are null.
        return item.type == 5 && item.recommendMoment?.id == data?.id
    }
}
