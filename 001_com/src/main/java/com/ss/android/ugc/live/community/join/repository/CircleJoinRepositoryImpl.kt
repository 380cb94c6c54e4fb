/*
 * Implements CircleJoinRepository on top of CircleJoinApi. Each call unwraps the Response with its
 * mapper, runs the request on the io scheduler and delivers the result on the Android main thread.
 */
package com.ss.android.ugc.live.community.join.repository

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CircleJoinRepositoryImpl(
    private val api: CircleJoinApi
) : CircleJoinRepository {

    override fun quitCircle(circleId: Long): Observable<Any> {
        // Because observeOn comes after subscribeOn, subscribers receive results on the main
        // thread.
        return api.quitCircle(circleId)
            .map(QuitCircleMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun joinCircle(circleId: Long, reason: String?): Observable<CircleJoinData> {
        return api.joinCircle(circleId, reason)
            .map(JoinCircleMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
