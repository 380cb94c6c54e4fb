/*
 * Turns a circle list response into the pair of circles and paging extra that the paging loader
 * expects.
 */
package com.ss.android.ugc.live.newdiscovery.circle.repository

import android.util.Pair
import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.live.newdiscovery.model.ApiResponse
import com.ss.android.ugc.live.newdiscovery.subpage.data.CircleDataStruct
import com.ss.android.ugc.live.newdiscovery.subpage.data.CircleInfoStruct
import io.reactivex.functions.Function

internal object ExtraPairMapper : Function<ApiResponse<CircleDataStruct>, Pair<List<CircleInfoStruct>, Extra>> {
    override fun apply(t: ApiResponse<CircleDataStruct>): Pair<List<CircleInfoStruct>, Extra> {
        // The cast to Extra throws if the response's extra is of any other type.
        return Pair.create(t.data.circles, t.extra as Extra)
    }
}
