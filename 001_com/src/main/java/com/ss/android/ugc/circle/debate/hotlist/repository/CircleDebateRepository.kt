/*
 * Contract for loading a circle's debates, either as a paged listing of all of them or as one list
 * of top debates.
 */
package com.ss.android.ugc.circle.debate.hotlist.repository

import com.ss.android.ugc.core.model.circle.CircleDebate
import com.ss.android.ugc.core.paging.PagingListing
import io.reactivex.Observable

interface CircleDebateRepository {
    fun queryAllDebates(circleId: Long): PagingListing<CircleDebate>
    fun queryTopDebates(circleId: Long): Observable<List<CircleDebate>>
}
