/*
 * Turns a ListResponse into an Android Pair of its data list and its extra. That is the shape the
 * paged loader's createObservable returns.
 */
package com.ss.android.ugc.circle.debate.hotlist.repository

import android.util.Pair
import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.model.ListResponse
import com.ss.android.ugc.core.model.circle.CircleDebate
import io.reactivex.functions.Function

internal object ExtraPairMapper : Function<ListResponse<CircleDebate>, Pair<List<CircleDebate>, Extra>> {
    override fun apply(it: ListResponse<CircleDebate>): Pair<List<CircleDebate>, Extra> {
        return Pair.create(it.data, it.extra)
    }
}
