/*
 * Strips the response wrapper from a circle join reply and passes on only its data to the
 * repository's subscribers.
 */
package com.ss.android.ugc.live.newdiscovery.circle.repository

import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.live.community.join.repository.CircleJoinData
import io.reactivex.functions.Function

internal object JoinResultMapper : Function<Response<CircleJoinData>, CircleJoinData> {
    override fun apply(it: Response<CircleJoinData>): CircleJoinData {
        return it.data
    }
}
