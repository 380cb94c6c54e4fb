/*
 * Reduces a ListResponse to its data list and drops the extra paging info; the top-debates query
 * uses it.
 */
package com.ss.android.ugc.circle.debate.hotlist.repository

import com.ss.android.ugc.core.model.ListResponse
import com.ss.android.ugc.core.model.circle.CircleDebate
import io.reactivex.functions.Function

internal object DebateListMapper : Function<ListResponse<CircleDebate>, List<CircleDebate>> {
    override fun apply(it: ListResponse<CircleDebate>): List<CircleDebate> {
        return it.data
    }
}
