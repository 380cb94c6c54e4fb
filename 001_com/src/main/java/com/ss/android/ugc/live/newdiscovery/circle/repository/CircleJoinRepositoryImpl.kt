/*
 * Joins a circle through the API on the IO scheduler and delivers the unwrapped join data to
 * subscribers on the main thread.
 */
package com.ss.android.ugc.live.newdiscovery.circle.repository

import com.ss.android.ugc.live.community.join.repository.CircleJoinApi
import com.ss.android.ugc.live.community.join.repository.CircleJoinData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CircleJoinRepositoryImpl constructor(var api: CircleJoinApi) : CircleJoinRepository {
    override fun joinMoment(id: Long): Observable<CircleJoinData> {
        // The mapping comes after observeOn, so JoinResultMapper unwraps the response on the main
        // thread.
        return api.joinCircle(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(JoinResultMapper)
    }
}
