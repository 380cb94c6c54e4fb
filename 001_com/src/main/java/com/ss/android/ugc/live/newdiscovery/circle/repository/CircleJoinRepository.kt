/*
 * Declares the contract for joining a circle by its id, with the join result delivered as an
 * Observable.
 */
package com.ss.android.ugc.live.newdiscovery.circle.repository

import com.ss.android.ugc.live.community.join.repository.CircleJoinData
import io.reactivex.Observable

interface CircleJoinRepository{
    fun joinMoment(id:Long):Observable<CircleJoinData>
}
