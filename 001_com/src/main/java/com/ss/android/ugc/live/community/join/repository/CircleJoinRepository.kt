/*
 * Join and quit operations that return the payload itself rather than the server's Response
 * wrapper.
 */
package com.ss.android.ugc.live.community.join.repository

import io.reactivex.Observable

interface CircleJoinRepository {

    fun quitCircle(
        circleId: Long
    ): Observable<Any>

    fun joinCircle(
        circleId: Long,
        reason: String?
    ): Observable<CircleJoinData>
}
