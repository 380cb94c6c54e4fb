/*
 * Declares form-encoded POST calls that join or leave a circle by its id. Joining can also send an
 * apply reason. Each call returns the server's Response wrapper as an Observable.
 */
package com.ss.android.ugc.live.community.join.repository

import com.bytedance.retrofit2.http.Field
import com.bytedance.retrofit2.http.FormUrlEncoded
import com.bytedance.retrofit2.http.POST
import com.ss.android.ugc.core.model.Response

import io.reactivex.Observable

interface CircleJoinApi {

    @FormUrlEncoded
    @POST("/hotsoon/circle/favorite/")
    fun joinCircle(
        @Field("circle_id") circleId: Long,
        @Field("apply_reason") reason: String? = null
    ): Observable<Response<CircleJoinData>>

    @FormUrlEncoded
    @POST("/hotsoon/circle/cancel_favorite/")
    fun quitCircle(
        @Field("circle_id") circleId: Long
    ): Observable<Response<Any>>
}
