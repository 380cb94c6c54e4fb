/*
 * Converts a raw recommend response into the pair of user list and Extra that the paging loader
 * expects.
 */
package com.ss.android.ugc.live.follow.recommend.model

import android.util.Pair
import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.live.follow.recommend.model.bean.RecommendSection
import com.ss.android.ugc.live.follow.recommend.model.bean.RecommendUser2
import io.reactivex.functions.Function

internal object RecommendResponseMapper : Function<Response<RecommendSection>, Pair<List<RecommendUser2>, Extra>> {
    override fun apply(t: Response<RecommendSection>): Pair<List<RecommendUser2>, Extra> {
        // A response without data gives an empty page instead of null, and the response's extra is
        // passed through as it is.
        val list = t.data?.recommendDataList ?: emptyList<RecommendUser2>()
        return Pair.create(list, t.extra)
    }
}
