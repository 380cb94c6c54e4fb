/*
 * Pulls the data field out of a join response, so callers get CircleJoinData without the Response
 * wrapper.
 */
package com.ss.android.ugc.live.community.join.repository

import com.ss.android.ugc.core.model.Response

import io.reactivex.functions.Function

internal object JoinCircleMapper: Function<Response<CircleJoinData>, CircleJoinData> {

    override fun apply(it: Response<CircleJoinData>): CircleJoinData {
        return it.data
    }
}
